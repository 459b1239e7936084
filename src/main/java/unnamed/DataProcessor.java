package unnamed;

/** Processor kept by AppLogApi.setDataProcessor. */
public interface DataProcessor {}
