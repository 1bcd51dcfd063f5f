// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/**
 * Stand-in for the web portals (claims, investments, the TPA stream): a plain page for the user
 * whose session token the URL carries, with the user's accounts and buttons that call the app's
 * "Android" bridge the way the real pages do.
 */
fun Routes.portalRoutes() {
    get("portal/{name}") {
        val user = user(query("token"), "Unauthorized: invalid session")
        val username = user["username"]
        val name = path("name")
        val accounts = employeeRows("accounts", user)
        val rows = accounts.joinToString("") {
            """<li><button onclick='redirect({"to":"AccountDetails","accountId":${it["flexKey"]}})'>${it["flexAccountId"]}</button></li>"""
        }
        Html(
            """<html><body><h1>${name.replaceFirstChar(Char::uppercase)} portal</h1><p>Signed in as $username</p><ul>$rows</ul>
            |<button onclick='Android.doOpenFileDialog("{\"multiple\":true}")'>Upload files</button>
            |<button onclick='Android.doOpenCamera()'>Take a picture</button>
            |<button onclick='redirect({"to":"Home"})'>Home</button><ul id="files"></ul>
            |<script>function redirect(p) { Android.doRedirect(JSON.stringify(p)); }
            |function didUploadFiles(files) { files.forEach(function (f) { var li = document.createElement("li"); li.textContent = f.name; document.getElementById("files").appendChild(li); }); }
            |</script><button onclick='Android.doRequestAuth()'>Refresh session</button></body></html>""".trimMargin()
        )
    }
}
