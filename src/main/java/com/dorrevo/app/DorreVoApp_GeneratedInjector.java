package com.dorrevo.app;

/**
 * Implemented by the singleton component; Hilt_DorreVoApp casts its component to this.
 */
public interface DorreVoApp_GeneratedInjector {
  void injectDorreVoApp(DorreVoApp dorreVoApp);
}
