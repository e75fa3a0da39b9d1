/*
 * Builds the PDF in memory and returns its bytes; no file is written.
 */
package es.calvivel.controlador.inconsistencia;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import es.brucutu.utils.TreatDate;
import es.utilitarios.sessao.UsuarioSessao;

import java.io.ByteArrayOutputStream;
import java.util.Date;

/** Writes a report of messages as a PDF: the title, who asked and when, then one paragraph a line. */
public class GeradorDeInconsistencia {

    public byte[] criarPdf(String titulo, String texto, UsuarioSessao usuarioSessao) throws DocumentException {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        Document documento = new Document();
        // The writer must be attached before open so the document's content goes into the buffer.
        PdfWriter.getInstance(documento, saida);
        documento.open();
        documento.add(new Paragraph(titulo, new Font(Font.HELVETICA, 14, Font.BOLD)));
        // Without a session user the line holds only the current date and time.
        String operador = usuarioSessao == null ? "" : usuarioSessao.getNmOperador() + " - ";
        documento.add(new Paragraph(operador + TreatDate.getDataEHora(new Date())));
        // String.split drops trailing empty strings, so blank lines at the end of the text add no
        // paragraphs.
        for (String linha : texto.split("\n")) {
            documento.add(new Paragraph(linha));
        }
        documento.close();
        return saida.toByteArray();
    }
}
