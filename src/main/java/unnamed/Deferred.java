/*
 * Describes a task handle that eventually yields a value of type T. It extends TaskHandle with
 * ways to read the completed result or the failure, to wait through a Continuation, and to take
 * part in a select. The nested helper class gives static forms of the context operations, each
 * passing the deferred on to TaskHandle.Companion.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.DeprecationLevel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.selects.SelectClause1;
import org.jetbrains.annotations.NotNull;

public interface Deferred<T> extends TaskHandle {

	public static final class DeferredHelpers {

		/**
		 * Each helper passes its arguments straight to the Companion method of the same role; join
		 * is the one whose target differs in name, mapping to attach.
		 */
		public static <T, R> R fold(@NotNull Deferred<? extends T> deferred, R r, @NotNull Function2<? super R, ? super TaskContext.Element, ? extends R> operation) {
			return TaskHandle.Companion.fold(deferred, r, operation);
		}

		@Nullable
		public static <T, E extends TaskContext.Element> E get(@NotNull Deferred<? extends T> deferred, @NotNull TaskContext.Key<E> key) {
			return TaskHandle.Companion.getElement(deferred, key);
		}

		@kotlin.Deprecated(
				level = DeprecationLevel.HIDDEN,
				message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
		)
		public static <T> void join(@NotNull Deferred<? extends T> deferred) {
			TaskHandle.Companion.attach(deferred);
		}

		@NotNull
		public static <T> TaskContext onAwait(@NotNull Deferred<? extends T> deferred, @NotNull TaskContext.Key<?> key) {
			return TaskHandle.Companion.onAwait(deferred, key);
		}

		@kotlin.Deprecated(
				level = DeprecationLevel.ERROR,
				message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
		)
		@NotNull
		public static <T> TaskHandle plus(@NotNull Deferred<? extends T> deferred, @NotNull TaskHandle context) {
			return TaskHandle.Companion.plus(deferred, context);
		}

		@NotNull
		public static <T> TaskContext minusKey(@NotNull Deferred<? extends T> deferred, @NotNull TaskContext key) {
			return TaskHandle.Companion.minusKey(deferred, key);
		}

	}

	@ExperimentalCoroutinesApi
	public T getCompleted();

	@ExperimentalCoroutinesApi
	@Nullable
	public Throwable getCompletionException();

	/**
	 * Follows Kotlin's continuation-passing convention: the Object returned is either the result
	 * or a marker meaning the value will arrive later through the continuation.
	 */
	@Nullable
	public Object await(@NotNull Continuation<? super T> continuation);

	@NotNull
	public SelectClause1<T> getOnAwait();

}
