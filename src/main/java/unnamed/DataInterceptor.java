package unnamed;

/** Interceptor kept by AppLogApi.setDataInterceptor and read back. */
public interface DataInterceptor {}
