/*
 * Non-instantiable holder for the Loader interface, which maps library names both ways, lists
 * supported ABIs and loads a library by short name or by path.
 */
package unnamed;

/**
 * Holds the contract of a native library loader: name mapping, ABI lookup and the two ways of
 * loading a library.
 */
public final class NativeLoaderHost {

    private NativeLoaderHost() {
    }

    /**
     * mapLibraryName and unwrap convert in opposite directions, so a name that is mapped and then
     * unwrapped comes back as the short name.
     */
    public interface Loader {
        /** Turns a mapped file name such as "libfoo.so" back into the short name. */
        String unwrap(String soName);

        String[] getSupportedAbis();

        /** Loads by short name, resolved by the system. */
        void loadLibrary(String libName);

        /** Turns a short name into the platform's file name. */
        String mapLibraryName(String libName);

        /** Loads by full file path. */
        void load(String libPath);
    }
}
