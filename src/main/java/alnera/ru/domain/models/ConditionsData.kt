/*
 * Facts about the running app: its application id and version name, whether it runs on a TV,
 * and where to read the time the app was installed.
 */
package alnera.ru.domain.models

data class ConditionsData(
    val applicationId: String,
    val versionName: String,
    val tvMode: Boolean,
    private val installTs: () -> Long = { 0L },
) {
    fun getInstallTs(): () -> Long = installTs
}
