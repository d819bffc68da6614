/*
 * Implements the user-session DAO over Room for the user_sessions table, which this code reads
 * only at id 0. Each public method hands a static helper to DBUtil.performBlocking, or to
 * FlowUtil.createFlow for the observable read. That helper works on an SQLiteConnection: it
 * prepares a statement, steps it and closes it in finally. Inserts go through a shared
 * EntityInsertAdapter that binds all six columns and replaces a conflicting row.
 */
package com.valvonix.domain.user_session.repository;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valvonix.domain.user_session.data.UserSessionEntity;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class UserSessionDao_Impl implements UserSessionDao {
    /**
     * The database every public method runs against. The static helpers never see it; they only
     * get the connection that DBUtil or FlowUtil opens from it.
     */
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE makes SQLite replace, rather than reject, a row that conflicts on a unique
     * or primary-key constraint.
     */
    private final EntityInsertAdapter<UserSessionEntity> __insertAdapterOfUserSessionEntity = new EntityInsertAdapter<UserSessionEntity>() {
        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `user_sessions` (`id`,`access_token`,`refresh_token`,`web_view_access_token`,`web_view_refresh_token`,`two_factor`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, UserSessionEntity entity) {
            // Binding indexes start at 1 and follow the column list in the query, so position 2 is
            // access_token and 6 is two_factor; adding a column needs a new placeholder and index
            // here.
            statement.bindLong(1, entity.getId());
            // A missing token is stored as SQL NULL, which the read helpers turn back into null.
            if (entity.getAccessToken() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getAccessToken());
            }
            if (entity.getRefreshToken() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getRefreshToken());
            }
            if (entity.getWebViewAccessToken() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, entity.getWebViewAccessToken());
            }
            if (entity.getWebViewRefreshToken() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, entity.getWebViewRefreshToken());
            }
            if (entity.getTwoFactor() == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, entity.getTwoFactor());
            }
        }
    };

    public UserSessionDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
    }

    /**
     * These static bridges take only an SQLiteConnection, the shape that the method references
     * below and the dispatcher kinds 0 to 2 need; the real work stays in the private helpers.
     */
    public static UserSessionEntity readSession(SQLiteConnection connection) {
        return readSessionInternal(connection);
    }

    public static UserSessionEntity readSessionForFlow(SQLiteConnection connection) {
        return readSessionForFlowInternal(connection);
    }

    /**
     * Takes the DAO as an argument because the insert adapter is an instance field, unlike the
     * other helpers, which are fully static.
     */
    public static Object insertSession(UserSessionDao_Impl dao, UserSessionEntity entity, SQLiteConnection connection) {
        return dao.insertInternal(entity, connection);
    }

    public static Object clearSessions(SQLiteConnection connection) {
        return deleteAllInternal(connection);
    }

    /**
     * Empty because no type converters are needed: every column is read and written as a long or
     * as text.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    private static Object deleteAllInternal(SQLiteConnection connection) {
        // One step runs the DELETE. The finally block closes the statement even if step throws, so
        // a failed delete does not leak it.
        SQLiteStatement statement = connection.prepare("DELETE FROM user_sessions");
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static UserSessionEntity readSessionInternal(SQLiteConnection connection) {
        // The id is fixed at 0 in the SQL, so at most one session row is read, whatever other ids
        // the table holds.
        SQLiteStatement statement = connection.prepare("SELECT * FROM user_sessions WHERE id = 0");
        try {
            // Column positions are looked up by name rather than assumed, because SELECT * returns
            // the table's own column order; a missing column throws here before any row is
            // stepped.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int accessTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "access_token");
            int refreshTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refresh_token");
            int webViewAccessTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_view_access_token");
            int webViewRefreshTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_view_refresh_token");
            int twoFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "two_factor");
            UserSessionEntity userSessionEntity = null;
            // step returns false when no id-0 row exists, which leaves the result null; only the
            // first matching row is read.
            if (statement.step()) {
                // The id comes back as a long and is narrowed to int; each text column becomes
                // null when it holds SQL NULL.
                userSessionEntity = new UserSessionEntity((int) statement.getLong(idColumn), statement.isNull(accessTokenColumn) ? null : statement.getText(accessTokenColumn), statement.isNull(refreshTokenColumn) ? null : statement.getText(refreshTokenColumn), statement.isNull(webViewAccessTokenColumn) ? null : statement.getText(webViewAccessTokenColumn), statement.isNull(webViewRefreshTokenColumn) ? null : statement.getText(webViewRefreshTokenColumn), statement.isNull(twoFactorColumn) ? null : statement.getText(twoFactorColumn));
            }
            return userSessionEntity;
        } finally {
            statement.close();
        }
    }

    private static UserSessionEntity readSessionForFlowInternal(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM user_sessions WHERE id = 0");
        try {
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int accessTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "access_token");
            int refreshTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refresh_token");
            int webViewAccessTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_view_access_token");
            int webViewRefreshTokenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_view_refresh_token");
            int twoFactorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "two_factor");
            UserSessionEntity userSessionEntity = null;
            if (statement.step()) {
                userSessionEntity = new UserSessionEntity((int) statement.getLong(idColumn), statement.isNull(accessTokenColumn) ? null : statement.getText(accessTokenColumn), statement.isNull(refreshTokenColumn) ? null : statement.getText(refreshTokenColumn), statement.isNull(webViewAccessTokenColumn) ? null : statement.getText(webViewAccessTokenColumn), statement.isNull(webViewRefreshTokenColumn) ? null : statement.getText(webViewRefreshTokenColumn), statement.isNull(twoFactorColumn) ? null : statement.getText(twoFactorColumn));
            }
            return userSessionEntity;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns null only to fit the Object-returning lambda that performBlocking runs.
     */
    private Object insertInternal(UserSessionEntity entity, SQLiteConnection connection) {
        this.__insertAdapterOfUserSessionEntity.insert(connection, entity);
        return null;
    }

    @Override
    public void deleteAll() {
        // Runs writable and inside a transaction; it deletes every row.
        DBUtil.performBlocking(this.__db, false, true, UserSessionDao_Impl::clearSessions);
    }

    @Override
    public UserSessionEntity get() {
        // Runs read-only without a transaction; it returns the id-0 row or null.
        return DBUtil.performBlocking(this.__db, true, false, UserSessionDao_Impl::readSession);
    }

    @Override
    public Flow<UserSessionEntity> getFlow() {
        // Watches user_sessions, so the flow re-reads the row and emits again after any change to
        // that table.
        return FlowUtil.createFlow(this.__db, false, new String[]{"user_sessions"}, UserSessionDao_Impl::readSessionForFlow);
    }

    @Override
    public void insert(final UserSessionEntity userSession) {
        // Runs writable and inside a transaction, like deleteAll, so the adapter's INSERT gets a
        // connection that can write.
        DBUtil.performBlocking(this.__db, false, true, connection -> insertSession(this, userSession, connection));
    }
}
