/*
 * Checks the two ways CommonResponse reports a backend answer: APIData returns the body or throws,
 * and isSuccess returns true or throws. In both failing cases shown, an APIException is thrown
 * instead of a value being returned.
 */
package me.redcircle.utils.http

import com.calverex.common.utils.APIException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Every backend call reads its answer through these rules. */
class CommonResponseTest {

    @Test
    fun `body is handed on only when the server reports no error`() {
        assertEquals("room", CommonResponse(errorCode = 0, status = true, body = "room").APIData)

        // A non-zero errorCode makes APIData throw even though a body is present; the exception
        // carries the server's code and message.
        val refused = CommonResponse(errorCode = 1003, body = "room", errorMsg = "wrong password")
        val error = assertThrows(APIException::class.java) { refused.APIData }
        assertEquals(1003, error.errorCode)
        assertEquals("wrong password", error.errorMsg)
    }

    @Test
    fun `a call succeeds by its status, else the server's error is thrown`() {
        assertTrue(CommonResponse(errorCode = 0, status = true, body = Unit).isSuccess())

        val error = assertThrows(APIException::class.java) {
            // errorCode is 0 here, so status false alone is what makes isSuccess throw.
            CommonResponse(errorCode = 0, status = false, body = Unit, errorMsg = "not allowed").isSuccess()
        }
        assertEquals("not allowed", error.errorMsg)
    }
}
