package app.sleep

/**
 * Registered on the hourly statistics collector for each recording; it takes no hourly callback yet.
 */
class ClassificationListener
