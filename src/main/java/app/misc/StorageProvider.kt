package app.misc

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object StorageProvider : () -> FirebaseRemoteConfig {
    /**
     * Remote config of the default Firebase app, shared across the process.
     */
    override fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
