/*
 * Keyed bitmap store that reports its current entry count and capacity.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache
{
	int size();
	int getCapacity();
	Bitmap get(String key);
	void put(String key, Bitmap bitmap);
}
