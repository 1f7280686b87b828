/*
 * Implements the Room database for a three-table word dictionary. It builds the DAO lazily, tells
 * the invalidation tracker and the clear routine which tables exist, and supplies an open delegate
 * that creates, drops, prepares for migration and validates the schema. createAllTables writes the
 * schema and stamps room_master_table with the identity hash. onValidateSchema compares each
 * table's expected TableInfo with what the live connection reports and stops at the first
 * mismatch. onOpen must register the connection with the invalidation tracker so change
 * notifications reach observers of the three tables. The schema version given to the delegate is
 * 2, and no auto-migrations, specs or views are declared.
 */
package com.dorrevo.app.core.dict;

import kotlin.jdk7.AutoCloseableKt;

import kotlin.LazyKt;

import kotlin.Lazy;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import androidx.room.migration.AutoMigrationSpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.sqlite.SQLite;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;

import androidx.room.util.SchemaInfoUtilKt;

import kotlin.reflect.KClass;

import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo;

import kotlin.text.StringsKt;

public final class WordDictDatabase_Impl extends WordDictDatabase {
  /**
   * Kotlin's default lazy is synchronized, so one WordDictDao_Impl is built per database instance
   * on the first dao() call and then reused.
   */
  private final Lazy _wordDictDao = LazyKt.lazy(() -> _wordDictDao$lambda$0(this));

  private static final WordDictDao_Impl _wordDictDao$lambda$0(WordDictDatabase_Impl impl) {
    return new WordDictDao_Impl(impl);
  }

  /**
   * Builds a new DAO on every call and does not touch the cached one; dao() is the path that
   * returns the shared instance.
   */
  public static WordDictDao_Impl createWordDictDao(WordDictDatabase_Impl impl) {
    return _wordDictDao$lambda$0(impl);
  }

  @Override
  public List<androidx.room.migration.Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
    // No auto-migrations are declared, so the spec map is only null-checked and an empty list is
    // returned.
    return new ArrayList<>();
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    Map shadowTablesMap = new LinkedHashMap();
    Map viewTables = new LinkedHashMap();
    // There are no shadow tables or views, so both maps stay empty; the three table names must
    // stay in step with the CREATE statements in createAllTables.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "word_dict", "word_lemma", "word_variant_phonetic");
  }

  @Override
  public void clearAllTables() {
    // The first argument is false because none of the three tables declares a foreign key; the
    // listed names are the tables that get emptied.
    super.performClear(false, "word_dict", "word_lemma", "word_variant_phonetic");
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The identity hash passed here must be the same string that createAllTables writes into
    // room_master_table, or the stored and expected hashes would differ on the next open.
    return new RoomOpenDelegate(2, "d9d19eaad846c87794980c7c40fc16cd", "fe8a8beaef2de8be255adcbce4c672cb") {
      @Override
      public void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // word is the primary key, so each word can appear at most once; every column is NOT NULL,
        // matching the non-null checks in WordDictRow.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `word_dict` (`word` TEXT NOT NULL, `p` TEXT NOT NULL, `m` TEXT NOT NULL, `d` TEXT NOT NULL, PRIMARY KEY(`word`))");
        // variant is the key, so each variant maps to exactly one base.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `word_lemma` (`variant` TEXT NOT NULL, `base` TEXT NOT NULL, PRIMARY KEY(`variant`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `word_variant_phonetic` (`variant` TEXT NOT NULL, `p` TEXT NOT NULL, PRIMARY KEY(`variant`))");
        // room_master_table holds a single row with id 42 whose identity_hash records which schema
        // built the file; INSERT OR REPLACE keeps it at one row when the tables are created again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9d19eaad846c87794980c7c40fc16cd')");
      }

      @Override
      public void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only the three entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `word_dict`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `word_lemma`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `word_variant_phonetic`");
      }

      @Override
      public void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Without this call, the tracker built by createInvalidationTracker would never be
        // attached to this connection, and observers of the three tables would get no change
        // notices.
        WordDictDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
      }

      @Override
      public void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Collect all trigger names, then drop the FTS content-sync ones
        List triggerNames = CollectionsKt.createListBuilder();
        // Every trigger name is read first, and the drops happen only after this statement is
        // closed, so the schema is not altered while sqlite_master is still being stepped.
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");

        try {
          while(statement.step()) {
            String name = statement.getText(0);
            triggerNames.add(name);
          }
        } catch (Throwable e) {
          try {
            throw e;
          } finally {
            AutoCloseableKt.closeFinally(statement, e);
          }
        }

        // Normal path: the loop finished, so the statement is closed with no pending error.
        AutoCloseableKt.closeFinally(statement, null);
        ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);

        while(iterator.hasNext()) {
          String triggerName = (String)iterator.next();
          // The prefix match is case-sensitive (ignoreCase is false), and only triggers with this
          // prefix are dropped; none of the tables created here is an FTS table.
          if (StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
            // The trigger name is appended unquoted, exactly as sqlite_master returned it.
            SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS " + triggerName);
          }
        }

      }

      @Override
      public ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Column arguments are name, type, NOT NULL flag, primary-key position, default value and
        // source; a position of 1 marks the sole key column and 0 means the column is not part of
        // the key.
        Map _columnsWordDict = new LinkedHashMap();
        _columnsWordDict.put("word", new Column("word", "TEXT", true, 1, null, 1));
        _columnsWordDict.put("p", new Column("p", "TEXT", true, 0, null, 1));
        _columnsWordDict.put("m", new Column("m", "TEXT", true, 0, null, 1));
        _columnsWordDict.put("d", new Column("d", "TEXT", true, 0, null, 1));
        Set _foreignKeysWordDict = new LinkedHashSet();
        Set _indicesWordDict = new LinkedHashSet();
        TableInfo _infoWordDict = new TableInfo("word_dict", _columnsWordDict, _foreignKeysWordDict, _indicesWordDict);
        // Reads the live table's columns, foreign keys and indices; equals must match all of them,
        // so an extra index or a changed column type fails validation.
        TableInfo existingWordDict = SchemaInfoUtilKt.readTableInfo(connection, "word_dict");
        if (!_infoWordDict.equals(existingWordDict)) {
          // The message names the table and its row class and prints both the expected and the
          // found shapes; because the method returns here, the remaining tables are not checked.
          return new ValidationResult(false, "word_dict(com.dorrevo.app.core.dict.WordDictRow).\n Expected:\n" + _infoWordDict + "\n Found:\n" + existingWordDict);
        } else {
          Map _columnsWordLemma = new LinkedHashMap();
          _columnsWordLemma.put("variant", new Column("variant", "TEXT", true, 1, null, 1));
          _columnsWordLemma.put("base", new Column("base", "TEXT", true, 0, null, 1));
          Set _foreignKeysWordLemma = new LinkedHashSet();
          Set _indicesWordLemma = new LinkedHashSet();
          TableInfo _infoWordLemma = new TableInfo("word_lemma", _columnsWordLemma, _foreignKeysWordLemma, _indicesWordLemma);
          TableInfo existingWordLemma = SchemaInfoUtilKt.readTableInfo(connection, "word_lemma");
          if (!_infoWordLemma.equals(existingWordLemma)) {
            return new ValidationResult(false, "word_lemma(com.dorrevo.app.core.dict.WordLemmaRow).\n Expected:\n" + _infoWordLemma + "\n Found:\n" + existingWordLemma);
          } else {
            Map _columnsWordVariantPhonetic = new LinkedHashMap();
            _columnsWordVariantPhonetic.put("variant", new Column("variant", "TEXT", true, 1, null, 1));
            _columnsWordVariantPhonetic.put("p", new Column("p", "TEXT", true, 0, null, 1));
            Set _foreignKeysWordVariantPhonetic = new LinkedHashSet();
            Set _indicesWordVariantPhonetic = new LinkedHashSet();
            TableInfo _infoWordVariantPhonetic = new TableInfo("word_variant_phonetic", _columnsWordVariantPhonetic, _foreignKeysWordVariantPhonetic, _indicesWordVariantPhonetic);
            TableInfo existingWordVariantPhonetic = SchemaInfoUtilKt.readTableInfo(connection, "word_variant_phonetic");
            // The result is valid, with a null message, only when all three tables matched in
            // turn.
            return !_infoWordVariantPhonetic.equals(existingWordVariantPhonetic) ? new ValidationResult(false, "word_variant_phonetic(com.dorrevo.app.core.dict.WordVariantPhoneticRow).\n Expected:\n" + _infoWordVariantPhonetic + "\n Found:\n" + existingWordVariantPhonetic) : new ValidationResult(true, null);
          }
        }
      }
    };
  }

  @Override
  public WordDictDao dao() {
    // The Lazy yields the single cached WordDictDao_Impl, which is returned as the WordDictDao
    // interface.
    return (WordDictDao)this._wordDictDao.getValue();
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // No auto-migration specs are needed, so the set is empty.
    return new LinkedHashSet<>();
  }

  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    Map<KClass<?>, List<KClass<?>>> map = new LinkedHashMap<>();
    // Keys the DAO's Kotlin class to whatever converter classes WordDictDao_Impl reports as
    // required.
    map.put(Reflection.getOrCreateKotlinClass(WordDictDao.class), WordDictDao_Impl.Companion.getRequiredConverters());
    return map;
  }
}
