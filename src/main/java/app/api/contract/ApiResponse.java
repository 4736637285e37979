/*
 * Declares an empty type with no members that response objects can implement.
 */
package app.api.contract;

public interface ApiResponse {
}
