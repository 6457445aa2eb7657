/* Stand-in for Room's coroutine support (androidx.room:room-ktx, not served): CoroutinesRoom.execute, as the
   hand-written ShowRecordDAO_Impl calls it for its suspend DAO methods. It runs the callable on the database's
   query executor (inside a transaction, on the transaction executor, when asked), off the calling thread. */
package androidx.room

import android.os.CancellationSignal
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.cancellation.CancellationException

class CoroutinesRoom private constructor() {

    companion object {

        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
            return withContext(executor.asCoroutineDispatcher()) {
                // Room's execute only calls the callable here; this stub also wraps it in
                // runInTransaction.
                if (inTransaction) db.runInTransaction(callable) else callable.call()
            }
        }

        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal?,
            callable: Callable<R>
        ): R {
            try {
                return execute(db, inTransaction, callable)
            } catch (e: CancellationException) {
                cancellationSignal?.cancel()
                throw e
            }
        }
    }
}
