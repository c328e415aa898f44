package app.ui

import adapter.WallpaperAdapter
import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(
    val adapter: WallpaperAdapter,
    val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    //아이템의 뷰 타입에 따라 열의 개수를 다르게 반환할 함수
    override fun getSpanSize(position: Int): Int {
        // View type 1 fills the whole row, e.g. 3 of 3 columns. Every other type takes one column.
        return if (adapter.getItemViewType(position) == 1) spanCount else 1
    }
}
