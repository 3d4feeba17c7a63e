package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store, the older one where an app adds a file by its path. It
 * keeps the inserted rows in memory; the start and the tests register it on the authority "media".
 */
public class MediaStoreProvider extends ContentProvider
{
	private final List<ContentValues> rows = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		rows.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public String getType(Uri uri)
	{
		ContentValues row = row(uri);
		return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		ContentValues row = row(uri);
		if (row == null)
		{
			return null;
		}
		String[] columns = row.keySet().toArray(new String[0]);
		MatrixCursor cursor = new MatrixCursor(columns);
		MatrixCursor.RowBuilder builder = cursor.newRow();
		for (String column : columns)
		{
			builder.add(row.get(column));
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Changes nothing, unlike the device's media store, which updates matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	private ContentValues row(Uri uri)
	{
		long id = ContentUris.parseId(uri);
		return id < 1 || id > rows.size() ? null : rows.get((int) id - 1);
	}
}
