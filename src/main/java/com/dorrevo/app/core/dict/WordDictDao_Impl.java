/*
 * Implements WordDictDao over the word_dict, word_lemma and word_variant_phonetic tables. Each
 * public method hands a static block to DBUtil.performSuspending, which runs it on a
 * SQLiteConnection: clears run one DELETE, count reads a single integer, inserts pass the list to
 * a per-table insert adapter, and lookups build an IN query with one placeholder per key and map
 * rows to objects by column name. The database and the three adapters are set once in the
 * constructor and shared by every call.
 */
package com.dorrevo.app.core.dict;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import androidx.room.util.SQLiteStatementUtil;

import androidx.room.util.StringUtil;

import androidx.room.util.DBUtil;

/**
 * Every public method runs its SQL through DBUtil.performSuspending. Write methods pass (false, true) and read
 * methods pass (true, false), and the pair has to stay matched to the kind of statement.
 */
public final class WordDictDao_Impl implements WordDictDao {
    /**
     * Exposes getRequiredConverters, which reports that this DAO needs no type converters.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Database that every operation is run against through DBUtil.performSuspending.
     */
    private final RoomDatabase __db;
    /**
     * One insert adapter per table, built in the constructor; each pairs an INSERT OR REPLACE
     * statement with a bind method whose parameter order matches the column list.
     */
    private final EntityInsertAdapter __insertAdapterOfWordDictRow;
    private final EntityInsertAdapter __insertAdapterOfWordLemmaRow;
    private final EntityInsertAdapter __insertAdapterOfWordVariantPhoneticRow;

    public WordDictDao_Impl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfWordDictRow = new EntityInsertAdapter<WordDictRow>() {
            @Override // androidx.room.EntityInsertAdapter
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one on a unique or
                // primary key replace it instead of aborting the insert.
                return "INSERT OR REPLACE INTO `word_dict` (`word`,`p`,`m`,`d`) VALUES (?,?,?,?)";
            }

            public void bind(SQLiteStatement statement, WordDictRow entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                // Parameter indexes are 1-based and follow the column list above: word, p, m, d.
                statement.bindText(1, entity.getWord());
                statement.bindText(2, entity.getPhonetic());
                statement.bindText(3, entity.getMeaning());
                statement.bindText(4, entity.getEnDef());
            }
        };
        this.__insertAdapterOfWordLemmaRow = new EntityInsertAdapter<WordLemmaRow>() {
            @Override // androidx.room.EntityInsertAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `word_lemma` (`variant`,`base`) VALUES (?,?)";
            }

            public void bind(SQLiteStatement statement, WordLemmaRow entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindText(1, entity.getVariant());
                statement.bindText(2, entity.getBase());
            }
        };
        this.__insertAdapterOfWordVariantPhoneticRow = new EntityInsertAdapter<WordVariantPhoneticRow>() {
            @Override // androidx.room.EntityInsertAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `word_variant_phonetic` (`variant`,`p`) VALUES (?,?)";
            }

            public void bind(SQLiteStatement statement, WordVariantPhoneticRow entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindText(1, entity.getVariant());
                statement.bindText(2, entity.getPhonetic());
            }
        };
    }

    /**
     * Prepares the statement, steps it once to run the DELETE, and closes it in finally so the
     * statement is released even if step throws.
     */
    private static final Unit executeClearLemmas(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Static entry point passed as a method reference, so clearLemmas can give it to
     * performSuspending as the connection block.
     */
    public static Unit clearLemmasSql(SQLiteConnection _connection) {
        return executeClearLemmas("DELETE FROM word_lemma", _connection);
    }

    private static final Unit executeClearVariantPhonetics(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    public static Unit clearVariantPhoneticsSql(SQLiteConnection _connection) {
        return executeClearVariantPhonetics("DELETE FROM word_variant_phonetic", _connection);
    }

    private static final Unit executeClearWords(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Removes every word_dict row; the lemma and variant phonetic tables are cleared only by their
     * own methods.
     */
    public static Unit clearWordsSql(SQLiteConnection _connection) {
        return executeClearWords("DELETE FROM word_dict", _connection);
    }

    private static final int executeCount(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            // COUNT(*) yields one row; if step returns false the result falls back to 0. The long
            // value is narrowed to int.
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    public static int countWordDictSql(SQLiteConnection _connection) {
        return executeCount("SELECT COUNT(*) FROM word_dict", _connection);
    }

    /**
     * Binds each list value as text to parameters 1..n in iteration order, so the SQL must carry
     * exactly list.size() placeholders; for ["run", "ran"], slot 1 gets run and slot 2 gets ran.
     */
    private static final List<WordDictRow> executeFind(String sql, List<String> list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            int index = 1;
            for (String value : list) {
                statement.bindText(index, value);
                index++;
            }
            // Columns are located by name because the query uses SELECT *; getColumnIndexOrThrow
            // throws if a column is missing from the result.
            int wordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "word");
            int phoneticIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "p");
            int meaningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "m");
            int enDefIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "d");
            ArrayList rows = new ArrayList();
            while (statement.step()) {
                // word is read without a null check, while p, m and d map SQL NULL to a Java null.
                String word = statement.getText(wordIndex);
                String phonetic = statement.isNull(phoneticIndex) ? null : statement.getText(phoneticIndex);
                String meaning = statement.isNull(meaningIndex) ? null : statement.getText(meaningIndex);
                String enDef = statement.isNull(enDefIndex) ? null : statement.getText(enDefIndex);
                rows.add(new WordDictRow(word, phonetic, meaning, enDef));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    /**
     * Raw-typed bridge used by the lambda in find; it only forwards to executeFind.
     */
    public static List findBlock(String sql, List list, SQLiteConnection _connection) {
        return executeFind(sql, list, _connection);
    }

    private static final List<WordLemmaRow> executeLemmas(String sql, List<String> list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            int index = 1;
            for (String value : list) {
                statement.bindText(index, value);
                index++;
            }
            int variantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "variant");
            int baseIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "base");
            ArrayList rows = new ArrayList();
            while (statement.step()) {
                String variant = statement.getText(variantIndex);
                // Both variant and base are read without null checks, unlike the optional columns
                // of word_dict.
                String base = statement.getText(baseIndex);
                rows.add(new WordLemmaRow(variant, base));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    public static List lemmasBlock(String sql, List list, SQLiteConnection _connection) {
        return executeLemmas(sql, list, _connection);
    }

    private static final List<WordVariantPhoneticRow> executeVariantPhonetics(String sql, List<String> list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            int index = 1;
            for (String value : list) {
                statement.bindText(index, value);
                index++;
            }
            int variantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "variant");
            int phoneticIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "p");
            ArrayList rows = new ArrayList();
            while (statement.step()) {
                String variant = statement.getText(variantIndex);
                String phonetic = statement.getText(phoneticIndex);
                rows.add(new WordVariantPhoneticRow(variant, phonetic));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    public static List variantPhoneticsBlock(String sql, List list, SQLiteConnection _connection) {
        return executeVariantPhonetics(sql, list, _connection);
    }

    /**
     * Static helpers receive the DAO instance explicitly to reach its adapter; the adapter's
     * insert runs its statement once for each element of list.
     */
    private static final Unit executeInsertLemmas(WordDictDao_Impl wordDictDao_Impl, List<WordLemmaRow> list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        wordDictDao_Impl.__insertAdapterOfWordLemmaRow.insert(_connection, list);
        return Unit.INSTANCE;
    }

    public static Unit insertLemmasBlock(WordDictDao_Impl wordDictDao_Impl, List list, SQLiteConnection _connection) {
        return executeInsertLemmas(wordDictDao_Impl, list, _connection);
    }

    private static final Unit executeInsertVariantPhonetics(WordDictDao_Impl wordDictDao_Impl, List<WordVariantPhoneticRow> list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        wordDictDao_Impl.__insertAdapterOfWordVariantPhoneticRow.insert(_connection, list);
        return Unit.INSTANCE;
    }

    public static Unit insertVariantPhoneticsBlock(WordDictDao_Impl wordDictDao_Impl, List list, SQLiteConnection _connection) {
        return executeInsertVariantPhonetics(wordDictDao_Impl, list, _connection);
    }

    private static final Unit executeInsertWords(WordDictDao_Impl wordDictDao_Impl, List<WordDictRow> list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        wordDictDao_Impl.__insertAdapterOfWordDictRow.insert(_connection, list);
        return Unit.INSTANCE;
    }

    public static Unit insertWordsBlock(WordDictDao_Impl wordDictDao_Impl, List list, SQLiteConnection _connection) {
        return executeInsertWords(wordDictDao_Impl, list, _connection);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Empty list: the queries here bind and read only text and integers, so no converters are
         * needed.
         */
        public final List<KClass<? extends Object>> getRequiredConverters() {
            return EmptyList.INSTANCE;
        }

        private Companion() {
        }
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object clearLemmas(Continuation<? super Unit> continuation) {
        // performSuspending returns COROUTINE_SUSPENDED when the work suspends; that marker has to
        // be passed back unchanged so the caller suspends, and any other outcome is reported as
        // Unit.
        Object result = DBUtil.performSuspending(__db, false, true, WordDictDao_Impl::clearLemmasSql, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object clearVariantPhonetics(Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(__db, false, true, WordDictDao_Impl::clearVariantPhoneticsSql, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object clearWords(Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(__db, false, true, WordDictDao_Impl::clearWordsSql, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object count(Continuation<? super Integer> continuation) {
        // The Integer comes straight from DBUtil.performSuspending, including the suspension marker, so no rewrapping
        // is done here.
        return DBUtil.performSuspending(__db, true, false, WordDictDao_Impl::countWordDictSql, continuation);
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object find(List<String> list, Continuation<? super List<WordDictRow>> continuation) {
        // The query text is built per call because the number of placeholders depends on the list
        // size; for two keys it becomes SELECT * FROM word_dict WHERE word IN (?,?).
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM word_dict WHERE word IN (");
        // appendPlaceholders receives list.size(). executeFind binds exactly that many values, in list order,
        // into this text.
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String sql = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
        // The same list is captured and iterated again in executeFind; changing its size between
        // building sql and binding would leave placeholders and bound values out of step.
        return DBUtil.<List<WordDictRow>>performSuspending(__db, true, false, _connection -> findBlock(sql, list, _connection), continuation);
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object insertLemmas(List<WordLemmaRow> list, Continuation<? super Unit> continuation) {
        // The lambda captures this so the static block can reach this instance's lemma adapter.
        Object result = DBUtil.performSuspending(__db, false, true, _connection -> insertLemmasBlock(this, list, _connection), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object insertVariantPhonetics(List<WordVariantPhoneticRow> list, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(__db, false, true, _connection -> insertVariantPhoneticsBlock(this, list, _connection), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object insertWords(List<WordDictRow> list, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(__db, false, true, _connection -> insertWordsBlock(this, list, _connection), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object lemmas(List<String> list, Continuation<? super List<WordLemmaRow>> continuation) {
        // Same query-building pattern as find, matched on word_lemma.variant; each key needs one
        // placeholder and binds in list order.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM word_lemma WHERE variant IN (");
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String sql = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
        return DBUtil.<List<WordLemmaRow>>performSuspending(__db, true, false, _connection -> lemmasBlock(sql, list, _connection), continuation);
    }

    @Override // com.dorrevo.app.core.dict.WordDictDao
    public Object variantPhonetics(List<String> list, Continuation<? super List<WordVariantPhoneticRow>> continuation) {
        StringBuilder sb = new StringBuilder();
        // Looks up stored phonetics by variant, using the same IN clause sized to the key list.
        sb.append("SELECT * FROM word_variant_phonetic WHERE variant IN (");
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String sql = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
        return DBUtil.<List<WordVariantPhoneticRow>>performSuspending(__db, true, false, _connection -> variantPhoneticsBlock(sql, list, _connection), continuation);
    }
}
