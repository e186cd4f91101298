/*
 * Checks that the compiled R class matches the resource table and layout that aapt builds from the
 * module's manifest and resources.
 */
package me.dm7.barcodescanner.zxing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
    static String aapt(String args) throws Exception {
        // Splits on single spaces, so no argument may contain a space; only standard output is
        // returned.
        return new String(Runtime.getRuntime().exec(("aapt " + args).split(" ")).getInputStream().readAllBytes());
    }

    @Test
    public void resourcesHoldTheIdsOfR() throws Exception {
        // Must run first, because the dumps below read the package this writes.
        aapt("package -f -M src/main/AndroidManifest.xml -S src/main/res"
                + " -I /usr/share/android-framework-res/framework-res.apk -F target/res.ap_");
        String table = aapt("dump resources target/res.ap_");
        for (var type : R.class.getClasses()) {
            for (var field : type.getFields()) {
                // For example, id.camera_preview holding 0x7f080001 must appear as "0x7f080001
                // me.dm7.barcodescanner.core:id/camera_preview:".
                String entry = "0x" + Integer.toHexString(field.getInt(null))
                        + " me.dm7.barcodescanner.core:" + type.getSimpleName() + "/" + field.getName() + ":";
                assertTrue(entry, table.contains(entry));
            }
        }
        // The layout's references must point at the same ids that R declares.
        String layout = aapt("dump xmltree target/res.ap_ res/layout/merge_camera_preview_view_finder.xml");
        assertTrue(layout.contains("=@0x" + Integer.toHexString(R.id.camera_preview)));
        assertTrue(layout.contains("=@0x" + Integer.toHexString(R.id.view_finder_view)));
    }
}
