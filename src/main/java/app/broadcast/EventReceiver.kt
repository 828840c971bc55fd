package app.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.appcompat.app.w_2
import androidx.work.impl.constraints.trackers.c
import androidx.work.impl.constraints.trackers.f
import app.main.MainViewModel
import com.google.android.gms.internal.ads.G4
import com.google.android.gms.internal.ads.L5
import com.google.android.gms.internal.ads.Mj
import com.google.android.gms.internal.ads.UB
import com.google.android.gms.internal.ads.Vp
import com.google.android.gms.internal.ads.gm
import com.google.android.gms.internal.ads.jl
import com.google.android.gms.internal.ads.k5
import com.google.android.gms.internal.ads.pk
import com.google.android.gms.internal.ads.zzdt
import dev.pribevia.sshVpnClient.util.toast

/**
 * One receiver class serves many owners. `kind` picks the branch and `target` must be the type
 * that branch casts to, or onReceive throws ClassCastException.
 */
class EventReceiver : BroadcastReceiver {
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * This constructor fixes kind 9, so the receiver only ever takes the audio-becoming-noisy
     * branch.
     */
    constructor(target: zzdt) {
        kind = 9
        this.target = target
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // kind selects which owner this receiver dispatches to
        when (kind) {

            0 -> {
                val receiver = target as ReceiverRegistry
                // Matches are copied into a list before dispatch, so a receiver that changes the
                // map from its own onReceive does not disturb the iteration.
                synchronized(receiver) {
                    val receivers = ArrayList<BroadcastReceiver>()
                    // A null map or null intent throws here.
                    for ((key, value) in receiver.receivers!!) {
                        if (value.hasAction(intent!!.action)) {
                            receivers.add(key)
                        }
                    }
                    var index = 0
                    val size = receivers.size
                    while (index < size) {
                        receivers[index].onReceive(context, intent)
                        index++
                    }
                }
            }

            1 -> {
                // Only USER_PRESENT sets the screen on and only SCREEN_OFF sets it off. Any other
                // action leaves screenOn unchanged.
                val isUserPresent = intent!!.action == Intent.ACTION_USER_PRESENT
                val screenState =
                    (target as ScreenStateHolder)

                if (isUserPresent) {
                    screenState.screenOn = true
                } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
                    screenState.screenOn = false
                }
            }

            2 -> {
                // A null intent gives a null key and a missing extra gives 0. Neither matches a
                // branch, so nothing changes.
                val key = intent?.getIntExtra("key", 0)
                with(target as MainViewModel) {
                    when (key) {
                        11 -> {
                            target.configState.f(true)
                        }

                        12 -> {
                            configState.f(false)
                        }

                        32 -> {
                            toast(getApplication<Application>(), "Service Failed!")
                            configState.f(false)
                        }

                        31 -> {
                            target.configState.f(true)

                        }

                        41 -> {
                            target.configState.f(false)
                        }
                    }
                }
            }

            3 -> {
                (target as w_2).let {
                    it.g()
                }
            }

            4 -> {
                (target as c).let {
                    intent?.let { intent -> it.g(intent) }
                }
            }

            5 -> {
                // Null intents, null actions and any action other than connectivity change are
                // ignored.
                if (intent != null && intent.action != null) {
                    if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                        i0.m_2.c().a(
                            f.j,
                            "Network broadcast received"
                        )
                        (target as f).let {
                            it.c(it.f())
                        }
                    }
                }
            }

            6 -> {
                (target as k5).let {
                    it.c()
                }
            }

            7 -> {
                (target as L5).let {
                    it.c(3)
                }
            }

            8 -> {
                (target as gm).let {
                    it.a.execute(Mj(5, this, context))
                }
            }

            9 -> {
                // A null intent throws here.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent!!.action){
                    (target as zzdt).let {
                        it.d(G4(9))
                    }
                }
            }

            else -> {
                // A sticky broadcast replayed at registration is skipped, so only fresh broadcasts
                // reach the target.
                if (!isInitialStickyBroadcast) {
                    (target as jl).let {
                        val intent1 = UB.c(context, intent, it.x as pk, it.w as Vp)
                        it.c(intent1)
                    }
                }
            }
        }
    }
}
