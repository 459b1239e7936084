/*
 * Exposes a Kotlin Random as a java.util.Random, and lets the seed be set only by the superclass
 * constructor.
 */
package unnamed;

import java.util.Random;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Adapts a Kotlin Random to the java.util.Random API: every generation method forwards to impl, so
 * the superclass seed state is never read.
 */
public final class WrappedRandom extends Random {
   @Deprecated
   public static final long SEED_DEFAULT = 0L;
   @NotNull
   public static final ConstructorMarker LEVEL_DEFAULT = new ConstructorMarker(null);
   /**
    * Has no initializer, so the true that the superclass constructor's setSeed call writes is not
    * reset once super() returns; any later setSeed then throws.
    */
   public boolean seedSet;
   @NotNull
   public final kotlin.random.Random impl;

   @Override
   public int nextInt() {
      return this.impl.nextInt();
   }

   @Override
   public int nextInt(int bound) {
      return this.impl.nextInt(bound);
   }

   public WrappedRandom(@NotNull kotlin.random.Random impl) {
      // super() calls setSeed before impl is assigned, and setSeed reads only seedSet.
      super();
      Intrinsics.checkNotNullParameter(impl, "impl");
      this.impl = impl;
   }

   @NotNull
   public final kotlin.random.Random getImpl() {
      return this.impl;
   }

   @Override
   public int next(int bits) {
      // Inherited Random methods that call next therefore also draw from impl.
      return this.impl.nextBits(bits);
   }

   @Override
   public boolean nextBoolean() {
      return this.impl.nextBoolean();
   }

   @Override
   public void nextBytes(@NotNull byte[] bytes) {
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      // Fills the given array in place through impl; a null array throws first.
      this.impl.nextBytes(bytes);
   }

   @Override
   public double nextDouble() {
      return this.impl.nextDouble();
   }

   @Override
   public float nextFloat() {
      return this.impl.nextFloat();
   }

   @Override
   public long nextLong() {
      return this.impl.nextLong();
   }

   // The Random constructor calls setSeed once; any later call is rejected.
   @Override
   public void setSeed(long seed) {
      if (this.seedSet) {
         throw new UnsupportedOperationException("Setting seed is not supported.");
      } else {
         this.seedSet = true;
      }
   }

   public static final class ConstructorMarker {
      public ConstructorMarker() {
      }

      /**
       * The marker argument is ignored.
       */
      public ConstructorMarker(DefaultConstructorMarker marker) {
         this();
      }
   }
}
