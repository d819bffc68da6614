/*
 * Binds a string to one of five two-argument calls and exposes the pair as a Kotlin Function1.
 * invoke passes the stored string first and the single argument second.
 */
package androidx.work.impl.model;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.StatusRunnable;

import com.valvonix.feature.article.presentation.detail.ArticleDetailScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenKt;

import kotlin.jvm.functions.Function1;

public final class i implements Function1 {
    public final int a;
    public final String b;

    /**
     * The string is the first parameter but is assigned second. kind values 0 to 3 pick their own
     * case, and anything else picks the default.
     */
    public i(String str, int kind) {
        this.a = kind;
        this.b = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must match the kind: 0 expects a SQLiteConnection, 1 and 2 a WorkDatabase,
        // and the rest CreationExtras. A mismatch throws ClassCastException.
        switch (this.a) {
            case 0:
                return WorkTagDao_Impl.d(this.b, (SQLiteConnection) obj);
            case 1:
                return StatusRunnable.a(this.b, (WorkDatabase) obj);
            case 2:
                return StatusRunnable.b(this.b, (WorkDatabase) obj);
            case 3:
                return ArticleDetailScreenKt.createArticleDetailScreenVM(this.b, (CreationExtras) obj);
            default:
                return MoreUniversalScreenKt.createMoreUniversalScreenVM(this.b, (CreationExtras) obj);
        }
    }
}
