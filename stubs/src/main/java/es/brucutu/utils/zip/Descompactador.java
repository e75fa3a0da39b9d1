// Stands in for the maker's library class es.brucutu.utils.zip.Descompactador.
package es.brucutu.utils.zip;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a file that was stored compressed as a ZIP archive of one entry. */
public class Descompactador {

    /** The bytes of the archive's first file. */
    public byte[] descompactar(byte[] compactado) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(compactado))) {
            ZipEntry entrada = zip.getNextEntry();
            while (entrada != null && entrada.isDirectory()) {
                entrada = zip.getNextEntry();
            }
            if (entrada == null) {
                throw new IOException("Arquivo compactado sem conteúdo");
            }
            return zip.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
