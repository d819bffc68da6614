/*
 * Filters directory listings by passing each file and its name to one of two static checks in
 * CrashlyticsReportPersistence, picked by variant.
 */
package app.crashlytics.filter;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
  // Selects which report persistence filter is applied.
  public final int variant;

  public ReportFileFilter(int variant) {
    this.variant = variant;
  }

  @Override // java.io.FilenameFilter
  public final boolean accept(File file, String name) {
    switch (this.variant) {
      case 0:
        return CrashlyticsReportPersistence.a(file, name);
      // Any variant other than 0, negatives included, falls here.
      default:
        return CrashlyticsReportPersistence.b(file, name);
    }
  }
}
