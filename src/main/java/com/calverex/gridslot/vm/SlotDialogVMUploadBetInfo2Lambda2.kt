package com.calverex.gridslot.vm

// Upload errors are ignored.
suspend fun slotDialogVMUploadBetInfo2Lambda2(e: Exception) {
}
