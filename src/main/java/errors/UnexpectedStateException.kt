package errors

/** A branch the data should never reach; [code] tells which. */
class UnexpectedStateException(code: Int) : IllegalStateException("Unexpected state $code")
