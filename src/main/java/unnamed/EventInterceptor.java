package unnamed;

/** Interceptor kept by AppLogApi.setEventInterceptor under its priority. */
public interface EventInterceptor {}
