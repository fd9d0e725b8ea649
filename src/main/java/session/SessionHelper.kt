package session

/**
 * Session helper injected into the main screen and the web screens; they keep a reference to it
 * and call nothing on it yet.
 */
class SessionHelper
