/*
 * Declares an empty marker type for responses that carry no body.
 */
package com.calverex.common.utils

class NullBodyResponse
