/*
 * Builds JavaScript source strings for a JSScriptEngine to run inside a web page. The scripts
 * cover synchronous XMLHttpRequest calls for login, URL checks and user switches, calls into the
 * page's tlManager object, and CSS injection. Helpers nest inside each other: login wraps
 * ajaxAuth, and verifyUrl and requestUserSwitch wrap ajaxCheck and ajaxGet. Those two report
 * failure by assigning _errorMsg, which the wrapper declares first and afterwards turns into a
 * thrown Error. Scripts that return a value end with a bare expression such as true, retValue or
 * _verifyURL, which becomes the evaluation result.
 */
package co.quarira.mobilemanagebac.rentenix.util

import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableSharedFlow

import java.net.URL

/**
 * scriptEngine is read only by initTLManager, for its disableLogging flag, at the moment that
 * string is built.
 */
class LocalScripts(private var scriptEngine: JSScriptEngine) {

    /**
     * Collapses the Redactor toolbar buttons and wrapper to zero size and opacity, and stretches
     * the fullscreen box to the viewport height. It is spliced into a JS template literal by
     * injectRedactorCSS, so it must contain no backtick or "${".
     */
    private val redactorCSS = """
    .redactor-toolbar .re-button {height: 0!important; width: 0!important; padding: 0!important; margin: 0!important; overflow: hidden!important }
    .redactor-toolbar-wrapper {max-height: 0!important; overflow: hidden!important}
    .redactor-toolbar-wrapper {opacity: 0!important}
    .redactor-box-fullscreen { height: 100vh!important }
    """

    /**
     * Sentinel written to _errorMsg on HTTP 401. isJSAuthorizationError matches an exception whose
     * message is this text prefixed with "Error: ".
     */
    private val authorizationError = "authorization_error"

    /**
     * Pasted into an onload else branch, and assigns _errorMsg, which the enclosing script must
     * already declare. For example, a 404 yields "Expected status 200-399 != 404", while status 0
     * is falsy and takes the "no status returned" branch.
     */
    private val xhrStatusError = """
        if (xhr.status) {
            if (xhr.status == 401) {
                _errorMsg = "$authorizationError";
            } else {
                _errorMsg = "Expected status 200-399 != " + xhr.status;
            }
        } else {
            _errorMsg = "Expected status 200-399 != no status returned";
        }
        """

    /**
     * The output is a JSON literal spliced straight into script text; Gson escapes quotes inside
     * string values.
     */
    private fun jsonStringify(value: Any): String = GsonBuilder().setPrettyPrinting().create().toJson(value)

    // builds the script that posts the login data to sessions.json
    fun ajaxAuth(data: Any, baseURLString: String, successFkt: String) = (data as? LoginData)?.copy().let {
        // When data is a LoginData, only the copy is modified, so the caller's object keeps its
        // login and token. Any other type yields null here and falls to the else branch.
        val payload: String
        val bearerAuth: String
        // For oauth the token moves into a Bearer header, and login, auth_type and auth_token are
        // nulled before serializing. Gson skips nulls by default, so the body keeps app_version,
        // lang and client_type.
        if (it?.authType == "oauth") {
            bearerAuth = "xhr.setRequestHeader('authorization', 'Bearer ${it.authToken}')"
            it.login = null
            it.authType = null
            it.authToken = null
            payload = jsonStringify(it)
        } else {
            // Other auth types send the data unchanged, token included, in the body. The empty
            // bearerAuth then leaves a lone ";" statement in the script.
            payload = jsonStringify(data)
            bearerAuth = ""
        }
        """
                var xhr = new XMLHttpRequest();
                var payload = JSON.stringify($payload);
                xhr.open("POST", "$baseURLString/sessions.json", false);
                xhr.setRequestHeader('accept', 'application/json');
                xhr.setRequestHeader('content-type', 'application/json');
                $bearerAuth;
                xhr.onload = function() {
                    if (xhr.status === 200) {
                        var jsonResult = JSON.parse(xhr.responseText);
                        $successFkt
                    }
                    else {
                        throw new Error('Error status:' + xhr.status);
                    }
                };
                xhr.send(payload);
                """
    }

    /**
     * A synchronous HEAD request (open's third argument is false), so onload has run before the
     * next statement of the caller's script. Statuses 200–399 run successFkt.
     */
    fun ajaxCheck(path: String, successFkt: String) = """
            var xhr = new XMLHttpRequest();
            xhr.open("HEAD", "$path", false);
            xhr.onload = function() {
                if ((xhr.status >= 200) && (xhr.status <= 399)) {
                    $successFkt
                } else {
                    $xhrStatusError
                }
            };
            xhr.send();
            """

    /**
     * jsonResult is assigned without a declaration, which is how successFkt reads it. Invalid JSON
     * makes JSON.parse throw inside onload.
     */
    fun ajaxGet(path: String, successFkt: String) = """
            var xhr = new XMLHttpRequest();
            xhr.open("GET", "$path", false);
            xhr.setRequestHeader('accept', 'application/json');
            xhr.setRequestHeader('content-type', 'application/json');
            xhr.onload = function() {
                var _ajaxRequestResult = xhr.responseText;
                if ((xhr.status >= 200) && (xhr.status <= 399)) {
                    jsonResult = JSON.parse(_ajaxRequestResult);
                    $successFkt
                } else {
                    $xhrStatusError
                }
            };
            xhr.send();
            """

    /**
     * Relies on jQuery being on the page. The synchronous PUT's response is ignored and the script
     * evaluates to true regardless of status.
     */
    fun execChildSwitch(switchPath: String) = """
            $.ajax({
                type: 'PUT',
                async: false,
                url: '$switchPath',
                dataType: 'text'
            });
            true;
            """

    /**
     * Same as execChildSwitch but issues a GET.
     */
    fun execUserSwitch(switchPath: String) = """
            $.ajax({
                type: 'GET',
                async: false,
                url: '$switchPath',
                dataType: 'text'
            });
            true;
            """

    /**
     * prepareScript runs only when tlManager exists, and before the two tlManager calls. Otherwise
     * the script evaluates to undefined.
     */
    fun extractMetaData(prepareScript: String) = """
            if (typeof(tlManager) !== 'undefined') {
                $prepareScript
                tlManager.updateLinkForwarding();
                tlManager.extractMobileMetaData();
            } else { undefined }
            """

    /**
     * Listens for rentenix:load in addition to the direct call, because a cold boot fires no
     * such event and later page swaps replace the body.
     */
    fun initTLManager(translations: String, registerTopNavInset: Boolean = false, registerNestedScrollFix: Boolean = false) = """
            if (tlManager.initialize({disableLogging: ${scriptEngine.disableLogging}, registerEventListeners: true, registerForwardLinkEvents: true,
                                      registerMethodLinkEvents: true, registerForwardClickEvents: true,
                                      registerTopNavInset: $registerTopNavInset,
                                      registerNestedScrollFix: $registerNestedScrollFix,
                                      translations: $translations })) {
                // redactor initialisation CSS
                ${injectRedactorCSS(redactorCSS)}
                // we need to wait until rentenix has replaced body
                tlManager.checkFullScreenMode(); // loaded from cold boot -> no rentenix:load event
                $(document).on('rentenix:load', function() {
                    tlManager.checkFullScreenMode();
                });
            }
            //$('.sidebar').removeClass('hidden-mobile');
            true;
            """

    /**
     * css is placed inside a backtick template literal, and the style element is appended as the
     * last child of head.
     */
    fun injectRedactorCSS(css: String) = """
        var style = document.createElement('style'); style.innerHTML = `$css`;
        document.head.appendChild(style);
        """

    /**
     * A null e gives a null message, which never equals the sentinel, so the result is false.
     */
    fun isJSAuthorizationError(e: Error?) = e?.message == "Error: $authorizationError"

    /**
     * retValue stays {} until a 200 response replaces it with the parsed JSON. Any other status
     * throws from onload instead.
     */
    fun login(auth: AuthData) = """
                var retValue = {};
                ${ajaxAuth(auth.loginData, auth.baseURLString, "retValue = jsonResult;")}
                retValue;
                """

    /**
     * By default the request is asynchronous, so the script returns true without waiting and never
     * reads the response.
     */
    fun logout(path: String, async: Boolean = true) = """
            var xhr_logout = new XMLHttpRequest();
            xhr_logout.open("GET", "$path", $async);
            xhr_logout.send();
            true;
            """

    /**
     * jQuery's [class!=...] also matches links with no class attribute. Only links whose class is
     * exactly mbapp-nav-advance are skipped.
     */
    fun manualNavigationImprovements() = """
            // folder links -> add mbapp-nav-replace
            $('.content-block .folder .title a[class!="mbapp-nav-advance"]').addClass('mbapp-nav-replace');
            
            // breadcrumobs -> add mbapp-nav-replace
            $('.breadcrumb a[class!="mbapp-nav-advance"]').addClass('mbapp-nav-replace');
            """

    /**
     * disableLogging here is a parameter defaulting to false, independent of the engine's flag.
     * The result is true only when a .sidebar element exists. sendClientInitialized is deferred to
     * the next animation frame, so it fires after this script has returned.
     */
    fun processAuxiliaryPage(disableLogging: Boolean = false) = """
            var retValue = false;
            if (typeof(tlManager) !== 'undefined') {
                tlManager.initializeAuxilaryPage({disableLogging: $disableLogging, registerEventListeners: false, registerForwardLinkEvents: true, registerPopupActions: true, registerFormForwarding: true, registerForwardClickEvents: true});
            }
            if (typeof(document.querySelectorAll('.sidebar')[0]) !== "undefined") {
                // send client init finished
                tlManager.logInfo("exec Hide All");
                tlManager.hideAllExcept(document.querySelectorAll('.sidebar')[0]);
                for (el of document.querySelectorAll('.sidebar a.btn')) {
                    if (!tlManager.ignoreAsActionLink(el, ['hidden-mobile', 'mbapp-ignore-actionlink'], 'SECTION')) {
                        tlManager.addClassToEncapsulatedElementUntil(el, 'hidden-mobile', 'SECTION');
                    }
                }
                // hide section titles, if all links have been extracted
                var sidebar = document.querySelectorAll('.sidebar')[0];
                tlManager.hideEmptySection(sidebar)
                sidebar.classList.remove('hidden-mobile');
                document.body.style.backgroundColor = '#eff6ff';
                window.requestAnimationFrame(function() {
                    tlManager.sendClientInitialized({});
                });
                retValue = true;
            }
            retValue;
            """

    /**
     * _errorMsg is rethrown outside onload after the synchronous GET, so failure surfaces as a
     * script error. A 401 carries the authorization sentinel.
     */
    fun requestUserSwitch(switchPath: String) = """
                var _switchRequestValue = {};
                var _errorMsg = null;
                ${ajaxGet(switchPath, "_switchRequestValue = jsonResult;")}
                if (_errorMsg) { throw new Error(_errorMsg) }
                _switchRequestValue;
                """

    /**
     * The id's toString is placed inside single quotes in the script.
     */
    fun triggerForwardClickScript(forwardId: Any) = """
            tlManager.triggerForwardClick('$forwardId');
            true;
            """

    fun triggerForwardLinkScript(forwardLinkId: Any) = """
            tlManager.triggerForwardLink('$forwardLinkId');
            true;
            """

    /**
     * idx is inserted unquoted, so its text must itself be a valid JS expression such as a number.
     */
    fun triggerLinkActionScript(parentId: Any, idx: Any) = """
            tlManager.triggerLinkAction('$parentId', $idx);
            true;
            """

    /**
     * data becomes a JSON object literal passed as the second argument; formId and submitType are
     * quoted strings.
     */
    fun triggerSubmitFormScript(formId: Any, data: Any, submitType: Any): String {
        val url = jsonStringify(data)
        return """
            tlManager.triggerSubmitFormAction('$formId', $url, '$submitType');
            true;
            """
    }

    /**
     * On a host mismatch the page navigates to baseURL. Otherwise a synchronous GET of the current
     * location is sent and its response is not read.
     */
    fun verifyCurrentLocation(baseURL: URL) = """
                if (window.location.host != '${baseURL.host!!}') { 
                    window.location = '$baseURL'; 
                } else {
                    var xhr_current = new XMLHttpRequest();
                    xhr_current.open("GET", window.location, false);
                    xhr_current.send();
                }
                true;
                """

    /**
     * Order matters: host redirect, then login only if the token is non-empty (null becomes '' via
     * orEmpty), then the HEAD check. A login failure throws before the check runs.
     */
    fun verifyUrl(baseURL: URL, url: String, auth: AuthData) = """
                if (window.location.host != '${baseURL.host!!}') { window.location = '$baseURL'; }
                var _token = '${auth.loginData.authToken.orEmpty()}';
                var _hasSessionToken = (_token.length > 0);
                if (_hasSessionToken) {
                    ${login(auth)}
                }
                var _verifyURL = false;
                var _errorMsg = null;
                ${ajaxCheck(url, "_verifyURL = true;")}
                if (_errorMsg) { throw new Error(_errorMsg) }
                _verifyURL;
                """

    companion object {
        /**
         * One Shared per process, held by the companion object.
         */
        val shared = Shared()

        private const val NAVIGATION_IMPROVEMENTS = """
            // folder links -> add mbapp-nav-replace
            $('.content-block .folder .title a[class!="mbapp-nav-advance"]').addClass('mbapp-nav-replace');
            
            // breadcrumobs -> add mbapp-nav-replace
            $('.breadcrumb a[class!="mbapp-nav-advance"]').addClass('mbapp-nav-replace');
            """
    }

    /** Holds the scripts all web screens share; [flow] replays the latest set to each engine. */
    class Shared {
        /**
         * With replay = 1, each new collector immediately receives the most recently emitted
         * LocalScripts; nothing is delivered before the first emit.
         */
        val flow = MutableSharedFlow<LocalScripts>(replay = 1)
    }
}
