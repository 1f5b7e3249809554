package listeners

/** Long-press hook of the invoice lists' rows; the lists pass null, so nothing is called on it. */
interface LongClickListener
