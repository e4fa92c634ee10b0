import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the classes of a jar into a folder (target/classes), leaving out the throws clauses
 * (Exceptions attributes) of their methods; nothing else changes.
 * <p>
 * Why: the project's Java is decompiled Kotlin and never declares checked exceptions, but Kotlin
 * libraries that mark members {@code @Throws(IOException::class)} (Apollo's JsonReader, JsonWriter
 * and Adapter; okio) make javac demand them. The JVM does not check throws clauses, so the
 * classes behave exactly as the originals. target/classes comes before the dependency jars on
 * the class path, so kotlinc, javac and the tests all see these copies.
 * <p>
 * Usage: java -cp asm.jar tools/StripThrows.java JAR... OUTDIR
 */
public class StripThrows {
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[args.length - 1]);
        for (int k = 0; k < args.length - 1; k++) {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[k]))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String name = e.getName();
                    if (!name.endsWith(".class") || name.startsWith("META-INF/")) {
                        continue;
                    }
                    ClassWriter cw = new ClassWriter(0);
                    new ClassReader(in.readAllBytes()).accept(new ClassVisitor(Opcodes.ASM9, cw) {
                        @Override
                        public MethodVisitor visitMethod(int access, String n, String d, String s, String[] exceptions) {
                            return super.visitMethod(access, n, d, s, null);
                        }
                    }, 0);
                    Path p = out.resolve(name);
                    Files.createDirectories(p.getParent());
                    Files.write(p, cw.toByteArray());
                }
            }
        }
    }
}
