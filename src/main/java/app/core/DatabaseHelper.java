package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Database manager that builds and applies the SQLite schema from the
 * ItemListAdapter fields declared by the implementing class, and backs up or
 * restores the database file.
 */
public class DatabaseHelper {

	public static final int ACTION_CREATE = 1;
	public static final int ACTION_UPDATE = 2;

	private static char[] pairTable = {};
	private static char pairTableSize = '\u0005';
	private static long xorSeed = -8245180576006101460L;

	protected String packageName = "com.example.framework.data";
	String databaseName = "database.db";
	int version = 1;
	Context context;
	SchemaBuilder schema;
	CallbackMarker settings;
	boolean verbose = false;
	boolean forceUpdate = false;
	boolean autoCreate = true;
	boolean includeRelations = true;

	private boolean initialized = false;
	private List<String> sqlStatements;
	private List<String> postSqlStatements;

	public DatabaseHelper(Context context) {
		super();
		this.context = context;
		version = readVersionCode();
		schema = new SchemaBuilder(this);

	}

	/**
	 * Decodes a string by XOR-ing its characters with a four-character key
	 * taken from the head of the unscrambled input.
	 */
	private static String decodeXor(char[] encoded) {
		char[] scrambled = CharScrambler.unscramble(xorSeed, encoded);
		char[] key = Arrays.copyOfRange(scrambled, 0, 4);
		char[] data = Arrays.copyOfRange(scrambled, 4, scrambled.length);
		for (int i = 0; i < data.length; i++) {
			data[i] = (char) (data[i] ^ key[i % 4] ^ i * xorSeed);
		}
		return new String(data);
	}

	/**
	 * Decodes a string that was encoded pairwise against a square character
	 * table; equal pairs and a trailing odd character are only shifted by
	 * the offset.
	 */
	private static String decodePairs(byte offset, int length, char[] encoded) {
		char[] table = pairTable;
		char size = pairTableSize;
		char[] decoded = new char[length];
		if (length % 2 != 0) {
			length--;
			decoded[length] = (char) (encoded[length] - offset);
		}
		if (length > 1) {
			for (int i = 0; i < length; i += 2) {
				char first = encoded[i];
				char second = encoded[i + 1];
				if (first == second) {
					decoded[i] = (char) (first - offset);
					decoded[i + 1] = (char) (second - offset);
				} else {
					int row1 = first / size;
					int col1 = first % size;
					int row2 = second / size;
					int col2 = second % size;
					if (col1 == col2) {
						decoded[i] = table[((row1 + size - 1) % size) * size + col1];
						decoded[i + 1] = table[((row2 + size - 1) % size) * size + col2];
					} else if (row1 == row2) {
						decoded[i] = table[row1 * size + (col1 + size - 1) % size];
						decoded[i + 1] = table[row2 * size + (col2 + size - 1) % size];
					} else {
						decoded[i] = table[row1 * size + col2];
						decoded[i + 1] = table[row2 * size + col1];
					}
				}
			}
		}
		return new String(decoded);
	}

	/**
	 * Restore the database taking it from the path indicated by databasePath
	 * parameter.
	 * 
	 * @param databasePath
	 *            a File instance that holds the path from which the database
	 *            backup will be taken.
	 * @return true if the restore was done successfully, false otherwise.
	 */
	public final Boolean restoreFrom(File databasePath) {
		Boolean retVal = false;
		try {
			String databaseFileName = String.format(
					"BACKUP_%s.bak", context.getApplicationContext()
							.getDatabasePath(this.databaseName).getName());
			File backupDB = new File(databasePath, databaseFileName);
			File currentDB = context.getApplicationContext().getDatabasePath(
					this.databaseName).getAbsoluteFile();
			if (backupDB.exists()) {
				if (currentDB.exists())
					currentDB.delete();
				try (FileInputStream fis = new FileInputStream(backupDB);
						FileOutputStream fos = new FileOutputStream(currentDB)) {
					byte[] buffer = new byte[1024];
					int read;
					while ((read = fis.read(buffer)) != -1) {
						fos.write(buffer, 0, read);
					}
				}
				retVal = true;
			}
		} catch (Exception e) {
			e.getMessage();

		}

		return retVal;
	}

	/**
	 * Backup the database to a given path.
	 * 
	 * @param databasePath
	 *            a File instance that holds the path to which the database
	 *            backup will be written.
	 * @return true if the backup was done successfully, false otherwise.
	 */
	public final Boolean backupTo(File databasePath) {
		Boolean retVal = false;
		try {
			String databaseFileName = String.format(
					"BACKUP_%s.bak", context.getApplicationContext()
							.getDatabasePath(this.databaseName).getName());
			File backupDB = new File(databasePath, databaseFileName);
			File currentDB = context.getApplicationContext().getDatabasePath(
					this.databaseName).getAbsoluteFile();
			if (currentDB.exists()) {
				if (backupDB.exists())
					backupDB.delete();
				FileInputStream fis = new FileInputStream(currentDB);
				FileOutputStream fos = new FileOutputStream(backupDB);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = fis.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
				}
				fis.close();
				fos.close();
				retVal = true;
			}
		} catch (Exception e) {
			e.getMessage();

		}

		return retVal;
	}

	/**
	 * This will apply the schema reading from the implementing class fields.
	 */
	final void applySchema(SQLiteDatabase db, final int action) {
		Date startDate = new Date();
		Date endDate = null;
		try {
			SqlBuilder builder = new SqlBuilder(db);
			sqlStatements = new ArrayList<String>();
			postSqlStatements = new ArrayList<String>();

			Field[] fields = this.getClass().getDeclaredFields();
			if (fields != null && fields.length > 0) {
				for (Field f : fields) {
					if (BeanPropertyUtils.isSubclassOf(f.getType(),
							ItemListAdapter.class)) {
						Object adapter = null;
						String[] schematizeQueries;
						boolean skipIt = false;
						if (!Modifier.isPrivate(f.getModifiers())) {
							adapter = f.get(this);
						} else {
							Method stringProviderGetter = null;
							try {
								stringProviderGetter = this
										.getClass()
										.getMethod(
												String.format("get%s",
														NameUtils.capitalize(f
																.getName())),
												null);
							} catch (Exception ex) {

							}

							try {
								if (stringProviderGetter == null) {
									stringProviderGetter = this
											.getClass()
											.getMethod(
													String.format("get%s",
															f.getName()), null);
								}
							} catch (Exception ex) {

							}

							if (stringProviderGetter != null)
								adapter = stringProviderGetter
										.invoke(this, null);
							else {
								throw new MissingGetterException(this
										.getClass().getName(), f.getName());
							}
						}

						SkipField skipField;
						try {
							skipField = f.getAnnotation(SkipField.class);
							if (skipField != null) {
								skipIt = skipField.skip();
							}
						} catch (Exception ex1) {
						}

						if (!skipIt) {
							if (adapter != null) {
								if (BeanPropertyUtils.isSubclassOf(
										adapter.getClass(),
										ItemListAdapter.class)) {
									schematizeQueries = builder
											.getSchemaStatements((ItemListAdapter<DataRecord>) adapter);
									if (schematizeQueries != null
											&& schematizeQueries.length > 0) {
										for (String sql : schematizeQueries) {
											if (((ItemListAdapter<?>) adapter).addAtEnd)
												this.sqlStatements.add(sql);
											else
												this.sqlStatements.add(0, sql);
										}
									}

									if (this.includeRelations) {
										List<String> relationScripts = ((ItemListAdapter<?>) adapter)
												.getRelationScripts();
										if (relationScripts != null
												&& relationScripts.size() > 0) {
											for (String qry : relationScripts) {
												this.postSqlStatements.add(qry);
											}
										}
										schematizeQueries = ((ItemListAdapter<?>) adapter)
												.getExtraScripts();
										if (schematizeQueries != null
												&& schematizeQueries.length > 0) {
											for (String qry : schematizeQueries) {
												this.postSqlStatements.add(qry);
											}
										}
									}

									if (adapter != null
											&& ((ItemListAdapter<DataRecord>) adapter).children != null
											&& ((ItemListAdapter<DataRecord>) adapter).children
													.size() > 0) {
										addNestedSql(
												((ItemListAdapter<DataRecord>) adapter).children,
												builder);

									}
								}
							} else
								ErrorDispatcher.dispatchError(null, new StopException(
										String.format(
												"The ObjectSet %s It's not initialized, plese initialize it before any fill.",
												f.getName())));
						}
					}
				}
			} else {
				// Without declared fields nothing is applied.
				return;
			}

			if (action == ACTION_UPDATE) {
				String[] schematizeQueries = builder.getUpdateStatements();
				if (schematizeQueries != null
						&& schematizeQueries.length > 0) {
					for (String sql : schematizeQueries) {
						this.sqlStatements.add(sql);
					}
				}
			}

			if (this.sqlStatements != null && this.sqlStatements.size() > 0) {
				for (String sql : this.sqlStatements) {

					try {
						db.execSQL(sql);

					} catch (Exception ex) {
						ErrorDispatcher.dispatchError(null, new SqlErrorInfo(
								null, sql, ex.toString(), ex));
					}

				}
			}

			this.sqlStatements.clear();
			this.sqlStatements = null;

			if (this.postSqlStatements != null
					&& this.postSqlStatements.size() > 0) {
				for (String sql : this.postSqlStatements) {
					execSafely(db, sql);
				}
			}

			this.postSqlStatements.clear();
			this.postSqlStatements = null;
		} catch (Exception ex) {
			ErrorDispatcher.dispatchError(null, ex);
		} finally {
			endDate = new Date();
			NameUtils.formatElapsed(startDate, endDate);
		}
	}

	private void addNestedSql(List<ItemListAdapter<DataRecord>> adapters,
			SqlBuilder builder) throws StopException {
		String[] schematizeQueries;
		for (ItemListAdapter<DataRecord> adapter : adapters) {
			if (!adapter.excluded) {
				schematizeQueries = builder.getSchemaStatements(adapter);
				if (schematizeQueries != null && schematizeQueries.length > 0) {
					for (String qry : schematizeQueries) {
						this.sqlStatements.add(qry);
					}
				}

				if (this.includeRelations) {
					List<String> relationScripts = adapter.buildRelationScripts(adapter.relations);
					if (relationScripts.size() > 0) {
						for (String qry : relationScripts) {
							this.postSqlStatements.add(qry);
						}
					}
					schematizeQueries = adapter.buildExtraScripts(adapter.extras);
					if (schematizeQueries != null && schematizeQueries.length > 0) {
						for (String qry : schematizeQueries) {
							this.postSqlStatements.add(qry);
						}
					}
				}

				if (adapter != null
						&& ((ItemListAdapter<DataRecord>) adapter).children != null
						&& ((ItemListAdapter<DataRecord>) adapter).children.size() > 0) {
					addNestedSql(
							((ItemListAdapter<DataRecord>) adapter).children, builder);
				}
			}
		}
	}

	private static void execSafely(SQLiteDatabase db, String sql) {
		try {
			db.execSQL(sql);
		} catch (Exception ex) {
			ErrorDispatcher.dispatchError(null, new SqlErrorInfo("", sql,
					ex.toString(), ex));
		}
	}

	private int readVersionCode() {
		int versionCode = this.version;
		try {
			PackageManager pm = this.context.getPackageManager();
			String packageName = this.context.getPackageName();
			int verionNumber;
			Object info = null;

			try {
				info = Class
						.forName(
								decodePairs((byte) 109, 33, new char[] {})
										.intern())
						.getMethod(
								decodePairs((byte) 8, 14, new char[] {}).intern(),
								String.class, int.class).invoke(pm, packageName, 0);
			} catch (Throwable t) {
				// Only errors raised by the reflective call are passed on.
				Throwable cause = t.getCause();
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				return versionCode;
			}

			verionNumber = Class
					.forName(
							decodePairs((byte) 84, 30, new char[] {}).intern())
					.getField(decodeXor(new char[] {}).intern()).getInt(info);

			versionCode = verionNumber;
		} catch (Exception ex) {
		}
		return versionCode;
	}

	final String formatValue(Object dataRow, ColumnInfo colMetadata) {
		String retVal = "NULL";
		String value = retVal;
		if (dataRow != null) {
			if (dataRow instanceof Date) {
				value = retVal;
				Date date = (Date) dataRow;
				if (date != null) {
					value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
					if (value.trim().equals(""))
						value = retVal;
				}
				if (colMetadata.encrypted) {
					value = AesHexCipher.encryptHex(this.packageName, value);
				}
				retVal = value;
			} else if (dataRow instanceof Boolean) {
				if (Boolean.parseBoolean(dataRow.toString())) {
					retVal = "1";
				} else {
					retVal = "0";
				}
			} else if (colMetadata.dataType == DataRecord.DATATYPE_ENTITY_REFERENCE) {
				if (dataRow instanceof DataRecord) {
					value = ((DataRecord) dataRow).recordId.toString();
				}
				retVal = value;
			} else {
				value = dataRow.toString();
				if (colMetadata.length > 0) {
					if (value.length() > colMetadata.length) {
						value = value.substring(0, colMetadata.length);
					}
				}
				if (colMetadata.encrypted) {
					value = AesHexCipher.encryptHex(this.packageName, value);
				}
				retVal = value;
			}
		}

		return retVal;
	}

	static Date parseDate(String inputDate) {
		Date parsedDate = new Date();
		try {
			parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputDate);
		} catch (Exception ex) {

		}

		return parsedDate;
	}
}
