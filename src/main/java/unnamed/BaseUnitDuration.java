/*
 * Provides a time source whose readings come from the abstract getValue, expressed in a fixed
 * TimeUnit. mark captures the current reading with a zero offset. The Mark it returns measures
 * elapsed time by converting the change in getValue to a Duration in that unit and then
 * subtracting its offset; plus builds a new Mark with a larger offset.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.ExperimentalTime;
import org.jetbrains.annotations.NotNull;

@ExperimentalTime
@SinceKotlin(version = "1.3")
public abstract class BaseUnitDuration implements TimeSource {
   @NotNull
   public final TimeUnit unit;

   public BaseUnitDuration(@NotNull TimeUnit unit) {
      // Throws at once for a null unit, so every Mark can rely on getUnit.
      Intrinsics.checkNotNullParameter(unit, "unit");
      this.unit = unit;
   }

   @NotNull
   public final TimeUnit getUnit() {
      return this.unit;
   }

   public abstract double getValue();

   @Override
   @NotNull
   public ComparableTimeMark mark() {
      return new BaseUnitDuration.Mark(this.getValue(), this, Duration.companion.zero(), null);
   }

   public static final class Mark implements ComparableTimeMark {
      public final double value;
      @NotNull
      public final BaseUnitDuration owner;
      /**
       * Duration offset held as a long; plus adds to it and elapsedNow subtracts it.
       */
      public final long initial;

      public Mark(double value, BaseUnitDuration owner, long initial) {
         this.value = value;
         this.owner = owner;
         this.initial = initial;
      }

      /**
       * The marker argument is ignored; callers pass null.
       */
      public Mark(double value, BaseUnitDuration owner, long initial, DefaultConstructorMarker marker) {
         this(value, owner, initial);
      }

      @Override
      @NotNull
      public ComparableTimeMark minus(long duration) {
         return ComparableTimeMark.DefaultImpls.minus(this, duration);
      }

      @Override
      public long elapsedNow() {
         // For example, with milliseconds, a value of 100 at mark time, 250 now and a zero offset,
         // elapsedNow is 150 ms; after plus(50 ms) it gives 100 ms.
         return Duration.minus(DurationUnitKt.toDuration(this.owner.getValue() - this.value, this.owner.getUnit()),
                 this.initial);
      }

      @Override
      public boolean hasPassedNow() {
         return ComparableTimeMark.DefaultImpls.hasPassedNow(this);
      }

      @Override
      public boolean hasNotPassedNow() {
         return ComparableTimeMark.DefaultImpls.hasNotPassedNow(this);
      }

      @Override
      @NotNull
      public ComparableTimeMark plus(long duration) {
         // Returns a new Mark and leaves this one unchanged; the captured reading and owner are
         // kept.
         return new BaseUnitDuration.Mark(this.value, this.owner, Duration.plus(this.initial, duration), null);
      }
   }
}
