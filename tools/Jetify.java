/*
 * Walks each directory argument, reads every .class file, and copies its constant pool entry by
 * entry while swapping package prefixes inside text entries. The file is written back only when
 * some entry changed. Everything after the pool is copied byte for byte, which works because it
 * refers to entries by index and no index moves.
 */
import java.io.*;
import java.nio.file.*;

/**
 * Jetifier for the pre-AndroidX dagger-android-support 2.22.1 classes (what the Android build's
 * enableJetifier does): rewrites android/support/{v4,v7}/app and annotation class names in the
 * constant pools of the .class files under the given directories to their AndroidX names.
 * Usage: java tools/Jetify.java DIR...
 */
public class Jetify {
    /**
     * Pairs are applied in order, and each replaces every occurrence, so names inside descriptors
     * such as "Landroid/support/v4/app/Fragment;" are rewritten too.
     */
    static final String[][] MAP = {
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/annotation/", "androidx/annotation/"}};

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            // Arguments that are not directories are skipped silently.
            if (!Files.isDirectory(Paths.get(dir))) continue;
            try (var files = Files.walk(Paths.get(dir))) {
                // The cast lets the stream feed a for-each loop.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] out = rewrite(Files.readAllBytes(p));
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    /** Returns the rewritten class file, or null when nothing changed. */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version, as two four-byte words.
        w.writeInt(r.readInt());
        w.writeInt(r.readInt());
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean changed = false;
        // Pool entries are numbered from 1 to count minus 1.
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the class file's two-byte length plus modified
                    // UTF-8 layout, so a longer name gets a correct new length.
                    String s = r.readUTF(), t = s;
                    for (String[] m : MAP) t = t.replace(m[0], m[1]);
                    changed |= !t.equals(s);
                    w.writeUTF(t);
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    w.writeShort(r.readUnsignedShort());
                    break;
                case 15:
                    w.writeByte(r.readUnsignedByte());
                    w.writeShort(r.readUnsignedShort());
                    break;
                case 5: case 6:
                    w.writeLong(r.readLong());
                    // Long and double entries occupy two slots, so the index skips the unused one.
                    i++;
                    break;
                default: // 3, 4, 9, 10, 11, 12, 17, 18: four bytes
                    w.writeInt(r.readInt());
            }
        }
        // Returning null lets main leave unchanged files untouched.
        if (!changed) return null;
        r.transferTo(w);
        w.flush();
        return bytes.toByteArray();
    }
}
