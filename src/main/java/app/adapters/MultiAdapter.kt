package app.adapters

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.JsonReader
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import c8.i_2
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.d.f0_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.l.h_2
import com.applovin.exoplayer2.l.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.o
import com.applovin.exoplayer2.x
import com.google.android.gms.ads.AdSize
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.dorvevik.car.wallpapers.app.App
import d8.c_2
import d8.f_2
import g8.s_2
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import m0.l0_2
import m4.q_2
import o6.e_2
import o6.u_2
import okhttp3.Dns
import utils.MyFirebase
import v6.a0_2
import v6.n_2

/**
 * Shared implementation of several callback interfaces; [kind] selects which behaviour is used.
 */
class MultiAdapter(
    val kind: Int
) : e_2, m.a_2, p_2.b_2, g_2.a_2, h_2, com.applovin.exoplayer2.d.h_2.a_2, l_2,
    q_2.a_2, f_2.a_2, w6.a_2.a_3, com.applovin.exoplayer2.l.h_2.let_placeholder_never_used_do_not_emit {
}
