/*
 * Wraps an OkHttp response body so every read from its stream reports progress through the
 * callback. Content type and length come straight from the wrapped body. source() builds a
 * forwarding source whose running byte count feeds the callback.
 */
package me.redcircle.utils

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(val responseBody: ResponseBody,
                           val progress: (Long, Long, Boolean) -> Unit) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        // Each call wraps the underlying source again with a new counter starting at zero.
        bufferedSource = source(responseBody.source()).buffer()
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                // The arguments are bytes so far, the total length (which OkHttp reports as -1
                // when unknown), and whether data was still read. For example, a 1000-byte body
                // read in chunks of 600 and 400 reports (600,1000,true), (1000,1000,true), then
                // (1000,1000,false) at end of stream.
                progress(totalBytesRead, responseBody.contentLength(), bytesRead != -1L)
                return bytesRead
            }
        }
    }
}
