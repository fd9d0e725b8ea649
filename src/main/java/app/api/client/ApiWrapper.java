/*
 * Subclass of ApiBase that adds no members of its own.
 */
package app.api.client;

import api.ApiBase;

public class ApiWrapper extends ApiBase {
}
