/*
 * Declares an empty type with no members that request objects can implement.
 */
package app.api.contract;

public interface ApiRequest {
}
