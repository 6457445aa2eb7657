/*
 * Holds one constant: an HTTP Accept header requesting a versioned JSON media type.
 */
package me.redcircle.yahlla.mvp.model.api.service;

public interface UserService {
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

}
