/*
 * Lists the saved playlist items in a grid, or shows an intro view when there are none.
 * loadPlaylist is public and runs from every onViewCreated. It reads all rows synchronously from
 * the Room playlist DAO, needs a live binding, and builds a fresh adapter and layout manager on
 * each call.
 */
package com.dorvevik.car.wallpapers.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvevik.car.wallpapers.app.App
import adapter.PlaylistAdapter
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import entity.PlaylistItem
import app.ui.BaseFragment
import app.ui.PlaylistRemoveListener
import com.mustang.wallpapers.app.R
import com.mustang.wallpapers.app.databinding.FragmentPlaylistBinding

class PlaylistFragment : BaseFragment() {
    private var binding: FragmentPlaylistBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPlaylist()
    }

    fun loadPlaylist() {
        // This read blocks the calling thread and runs on the UI thread only because the database
        // allows main-thread queries.
        val playlist: MutableList<PlaylistItem> = AppDatabase
                .database.getPlaylistDao().getAll()
        // An empty result hides the grid and shows the intro view, and any rows reverse that.
        if (playlist.isEmpty()) {
            binding!!.playRecyclerView.isVisible = false
            binding!!.playIntroView.isVisible = true
        } else {
            binding!!.playRecyclerView.isVisible = true
            binding!!.playIntroView.isVisible = false
            // The remove listener is given this fragment, and the new adapter replaces whatever
            // the grid held before.
            val adapter = PlaylistAdapter(
                    playlist,
                    PlaylistRemoveListener(this)
            )
            binding!!.playRecyclerView.setHasFixedSize(true)
            binding!!.playRecyclerView.layoutManager = GridLayoutManager(
                    context,
                    App.instance.resources.getInteger(R.integer.main_row_count)
            )
            binding!!.playRecyclerView.adapter = adapter
        }
    }
}
