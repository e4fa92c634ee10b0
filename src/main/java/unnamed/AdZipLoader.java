/*
 * Downloads an "ad.zip" archive from baseUrl and builds an in-memory ad from it. XML entries are
 * parsed as a manifest: the root element's attributes set duration, action, action type and the
 * leave-app flag, and each image child adds a name to an ordered list. Every other entry is
 * decoded as a bitmap and filed by its orientation suffix. extractZip drives openAdZipStream,
 * addImage and parseXmlEntry for each entry. Its finally block then calls sortImages. That step
 * maps each image to its position in the manifest names, so the manifest may come before or after
 * the images in the archive.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xml.sax.Attributes;

public class AdZipLoader {
    public final String baseUrl;
    /**
     * Image names in manifest document order; sortImages uses indexOf on this list, so with
     * duplicate names the first position wins.
     */
    public final List<String> names;
    /**
     * Holds "_p." images plus images with no orientation marker; such an image is the same object
     * as its entry in landscapeImages.
     */
    public final List<AdImage> portraitImages;
    public final List<AdImage> landscapeImages;
    /**
     * Stays 0 unless the manifest root carries a duration attribute.
     */
    public int duration;
    public String action;
    public boolean leaveApp;
    public String actionType;

    public AdZipLoader(String baseUrl) {
        this.baseUrl = baseUrl;
        names = new ArrayList<>();
        portraitImages = new ArrayList<>();
        landscapeImages = new ArrayList<>();
    }

    /**
     * Either returns true or throws; there is no false path. Attributes applied before a parse
     * failure remain set on zip.
     */
    public static boolean parseManifest(InputStream in, final AdZipLoader zip) {
        RootElement root = new RootElement("images");
        // Only "image" elements that are direct children of the "images" root add names.
        Element el = root.getChild("image");
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attrs) {
                String strDuration = attrs.getValue("duration");
                String action = attrs.getValue("action");
                String actionType = attrs.getValue("action_type");
                String leaveApp = attrs.getValue("leaveApp");
                if (strDuration != null) {
                    // A non-numeric value such as "5s" makes Integer.valueOf throw
                    // NumberFormatException, which reaches the catch below and is rethrown
                    // wrapped.
                    zip.setDuration(Integer.valueOf(strDuration));
                }
                if (action != null) {
                    zip.setAction(action);
                }
                if (actionType != null) {
                    zip.setActionType(actionType);
                }
                if (leaveApp != null) {
                    // Boolean.valueOf is true only for "true" in any case; "yes" or "1" set the
                    // flag to false.
                    zip.setLeaveApp(Boolean.valueOf(leaveApp));
                }
            }
        });
        el.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("name");
                if (name != null) {
                    zip.getNames().add(name);
                }
            }
        });

        try {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            // Every parse or listener failure is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        return true;
    }

    public final InputStream openAdZipStream() {
        try {
            URL url = new URL(this.baseUrl + "ad.zip");
            // The connection is wrapped for Firebase Performance monitoring before its stream is
            // opened; the caller owns and must close the returned stream.
            return ((URLConnection) FirebasePerfUrlConnection
                    .instrument(url.openConnection()))
                    .getInputStream();
        } catch (MalformedURLException e) {
            // Both failures become unchecked, so extractZip sees a RuntimeException here rather
            // than its declared IOException.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void parseXmlEntry(String name, byte[] buffer) {
        ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(buffer);
        try {
            // Errors are printed and swallowed, so a broken manifest does not stop the remaining
            // entries from loading.
            parseManifest(xmlInputStream, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void sortImages() {
        for (AdImage image : portraitImages) {
            String name = image.getName();
            if (name == null) {
                continue;
            }

            // "banner_p.png" becomes "banner.png" to match the manifest name; a name absent from
            // the list gets index -1.
            name = name.replace("_p.", ".");
            // Images with a null name keep whatever index they already had.
            image.setIndex(names.indexOf(name));
        }

        for (AdImage image : landscapeImages) {
            String name = image.getName();
            if (name == null) {
                continue;
            }

            name = name.replace("_l.", ".");
            image.setIndex(names.indexOf(name));
        }

        Comparator<AdImage> comparator = new Comparator<AdImage>() {
            @Override
            public int compare(AdImage lhs, AdImage rhs) {
                return NumberCompare.compareInts(lhs.getSortKey(), rhs.getSortKey());
            }
        };

        // Collections.sort is stable, so images with equal sort keys keep their archive order.
        Collections.sort(landscapeImages, comparator);
        Collections.sort(portraitImages, comparator);
    }

    public final AdImage addImage(String fileName, byte[] buffer) {
        AdImage adImage = new AdImage();
        adImage.setName(fileName);
        // BitmapFactory returns null for bytes it cannot decode; the image is still added, with a
        // null bitmap.
        adImage.setBitmap(BitmapFactory.decodeByteArray(buffer, 0, buffer.length));

        // "_l." is tested first, so a name containing both markers goes only to landscape. Names
        // with neither marker go to both lists.
        if (fileName.contains("_l.")) {
            landscapeImages.add(adImage);
        } else if (fileName.contains("_p.")) {
            portraitImages.add(adImage);
        } else {
            landscapeImages.add(adImage);
            portraitImages.add(adImage);
        }

        return adImage;
    }

    public void extractZip(File targetFile) throws IOException {
        ZipEntry entry;

        // Opened before the try, so a connection failure throws before anything needs closing or
        // sorting.
        InputStream in = openAdZipStream();
        ZipInputStream zipin = new ZipInputStream(new BufferedInputStream(in));
        try {
            while ((entry = zipin.getNextEntry()) != null) {
                File imgFile = new File(targetFile, entry.getName());

                try {
                    // Any exception from the path check prints and ends the loop with break.
                    // Entries already read are kept, and the finally block still closes and sorts.
                    FileUtil.checkEntry(imgFile,
                            targetFile.getCanonicalPath());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    break;
                }

                if (entry.isDirectory() && !imgFile.isDirectory()) {
                    imgFile.mkdirs();
                }

                // Each entry is held fully in memory. zipin.read returns -1 at the end of the
                // current entry, not at the end of the archive.
                ByteArrayOutputStream fout = new ByteArrayOutputStream();

                int b;
                byte[] buffer = new byte[1024];
                while ((b = zipin.read(buffer)) != -1) {
                    fout.write(buffer, 0, b);
                }

                String fileName = entry.getName();
                byte[] fileBytes = fout.toByteArray();

                // The ".xml" test is case-sensitive, so "manifest.XML" is decoded as an image.
                if (fileName != null && !fileName.endsWith(".xml")) {
                    addImage(fileName, fileBytes);
                }

                if (fileName != null && fileName.endsWith(".xml")) {
                    parseXmlEntry(fileName, fileBytes);
                }
            }
        } finally {
            // Runs even after an exception, so sortImages orders whatever was loaded up to that
            // point.
            zipin.close();
            sortImages();
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLeaveApp(boolean leaveApp) {
        this.leaveApp = leaveApp;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public List<String> getNames() {
        return names;
    }

    public List<AdImage> getPortraitImages() {
        return portraitImages;
    }

    public List<AdImage> getLandscapeImages() {
        return landscapeImages;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
