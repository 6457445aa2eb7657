/*
 * Holds version-check data: an optional latest release with version, force-update flag, download
 * link, description and build number, all Serializable.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

/**
 * latest is nullable, so callers must handle its absence.
 */
data class VersionBean(
    val latest: ReviewBean?
) : Serializable {
    /**
     * buildVersion, patch and review default to 0 and false when a constructor call leaves them
     * out.
     */
    data class ReviewBean(
        var version: String,
        var forceUpdate: Boolean,
        var downloadUrl: String,
        var updateDescribe: String,
        val buildVersion: Int = 0,
        val patch: Boolean = false,
        val review: Boolean = false
    ) : Serializable


}
