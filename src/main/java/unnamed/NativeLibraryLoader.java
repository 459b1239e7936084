/*
 * Implements the host's loader operations on the platform: turning names into library file names
 * and back, listing supported ABIs with a fallback to older fields, and loading libraries by name
 * or path.
 */
package unnamed;

import android.os.Build;

public final class NativeLibraryLoader implements NativeLoaderHost.Loader {

    // Strips the "lib" prefix and ".so" suffix from a mapped library name.
    @Override
    public String unwrap(String soName) {
      // Expects an already mapped name, e.g. "libfoo.so" gives "foo"; names shorter than six
      // characters throw.
      return soName.substring(3, soName.length() - 3);
    }

    @Override
    public String[] getSupportedAbis() {
      // An empty list falls back to the older fields, adding the secondary ABI only when it is
      // set.
      if (Build.SUPPORTED_ABIS.length > 0) {
        return Build.SUPPORTED_ABIS;
      } else {
        if (!StringUtils.isEmpty(Build.CPU_ABI2)) {
          return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        return new String[]{Build.CPU_ABI};
      }
    }

    @Override
    public void loadLibrary(String libName) {
      System.loadLibrary(libName);
    }

    @Override
    public String mapLibraryName(String libName) {
      // Names already in lib*.so form pass through unchanged, so mapping twice gives the same
      // result.
      if (libName.startsWith("lib") && libName.endsWith(".so")) {
        return libName;
      }

      return System.mapLibraryName(libName);
    }

    @Override
    public void load(String libPath) {
      System.load(libPath);
    }
}
