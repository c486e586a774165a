/* native-lib: APIClient loads this library; the app declares no native function. */
