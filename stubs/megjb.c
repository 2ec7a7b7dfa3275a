/* Stand-in for the carrier billing native library megjb: empty, so that System.loadLibrary finds it. */
