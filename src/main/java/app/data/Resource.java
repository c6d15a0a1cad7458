/*
 * Carries one result for observers: a required status, optional data, an optional message and an
 * optional API error type. Instances come from the Companion factories, each of which fixes the
 * status and decides which other fields it keeps. map converts the data while rebuilding through
 * those factories. Equality, hash code and text form cover all four fields.
 */
package app.data;

import app.network.ErrorType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A generic class that holds a value with its loading status.
 *
 * @param <T> type of the held data
 */
public final class Resource<T> {

	/**
	 * Never null, because the constructor rejects a null status.
	 */
	private final ResourceStatus status;

	private final T data;

	private final String message;

	/**
	 * Set only through error(); success and loading leave it null.
	 */
	private final ErrorType apiErrorType;

	public Resource(final ResourceStatus status, final T data, final String message, final ErrorType apiErrorType) {
		Intrinsics.checkNotNullParameter(status, "status");
		this.status = status;
		this.data = data;
		this.message = message;
		this.apiErrorType = apiErrorType;
	}

	public static final class Companion {

		private Companion() {
			return;
		}

		public Companion(final DefaultConstructorMarker marker) {
			this();
		}

		// Default-argument variant of error(): bit 4 of the mask leaves the error type out.
		public static Resource error$default(final Companion companion, final String message, final Object data,
			final ErrorType errorType, final int mask, final Object marker) {
			return companion.error(message, data, ((mask & 4) != 0) ? null : errorType);
		}

		public <T> Resource<T> error(final String message, final T data, final ErrorType errorType) {
			return new Resource<>(ResourceStatus.ERROR, data, message, errorType);
		}

		public <T> Resource<T> loading(final T data) {
			// Same as loadingWithMessage with a null message.
			return this.loadingWithMessage(data, null);
		}

		public <T> Resource<T> loadingWithMessage(final T data, final String message) {
			return new Resource<>(ResourceStatus.LOADING, data, message, null);
		}

		/**
		 * Success drops any message and error type.
		 */
		public <T> Resource<T> success(final T data) {
			return new Resource<>(ResourceStatus.SUCCESS, data, null, null);
		}
	}

	public static final Companion Companion = new Companion(null);

	/**
	 * Calls the transformator for every status, passing null data through to it, and rebuilds the
	 * result through the matching factory. An ERROR with no error type comes back with
	 * ErrorType.Unknown, so even an identity mapping changes that field. LOADING keeps its
	 * message, and SUCCESS never holds a message or error type.
	 */
	public final <T2> Resource<T2> map(final Function1<? super T, ? extends T2> transformator) {
		Intrinsics.checkNotNullParameter(transformator, "transformator");
		Resource ret;
		switch (this.status) {
			case SUCCESS: {
				ret = Resource.Companion.success(transformator.invoke(this.data));
				break;
			}
			case ERROR: {
				ret = Resource.Companion.error(this.message,
					transformator.invoke(this.data),
					(this.apiErrorType == null) ? (ErrorType.Unknown) : this.apiErrorType);
				break;
			}
			case LOADING: {
				ret = Resource.Companion.loadingWithMessage(transformator.invoke(this.data), this.message);
				break;
			}
			default: {
				throw new NoWhenBranchMatchedException();
			}
		}
		return ret;
	}

	public final ErrorType getApiErrorType() {
		return this.apiErrorType;
	}

	public final T getData() {
		return this.data;
	}

	public final ResourceStatus getStatus() {
		return this.status;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Resource)) {
			return false;
		}
		final Resource otherResource = (Resource) other;
		if (this.status != otherResource.status) {
			return false;
		}
		if (!Intrinsics.areEqual(this.data, otherResource.data)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.message, otherResource.message)) {
			return false;
		}
		// The error type is compared by reference.
		return this.apiErrorType == otherResource.apiErrorType;
	}

	@Override
	public int hashCode() {
		// Combines the fields as ((status*31 + data)*31 + message)*31 + errorType, using 0 for a
		// null field, over the same fields equals compares.
		int result = this.status.hashCode();
		result = result * 31 + ((this.data == null) ? 0 : this.data.hashCode());
		result = result * 31 + ((this.message == null) ? 0 : this.message.hashCode());
		return result * 31 + ((this.apiErrorType == null) ? 0 : this.apiErrorType.hashCode());
	}

	@Override
	public String toString() {
		return "Resource(status=" + this.status
			+ ", data="
			+ this.data
			+ ", message="
			+ this.message
			+ ", apiErrorType="
			+ this.apiErrorType
			+ ")";
	}
}
