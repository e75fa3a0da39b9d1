// Stands in for the maker's library class es.stm.relatorios.conversores.ChamarConversaoHtmlParaPdfServico.
package es.stm.relatorios.conversores;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Base64;

import json.stm.model.relatorios.conversores.HtmlEnvioJson;
import json.stm.model.relatorios.conversores.PdfRetornoJson;

/** The maker's HTML-to-PDF converter; here OpenPDF's simple HTML parser does the work in process. */
public class ChamarConversaoHtmlParaPdfServico {

    public PdfRetornoJson chamar(HtmlEnvioJson envio, Integer porta, boolean ehAmbienteSeguro) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        Document documento = new Document();
        PdfWriter.getInstance(documento, saida);
        documento.open();
        try {
            for (Element elemento : HTMLWorker.parseToList(new StringReader(envio.getHtml()), null)) {
                documento.add(elemento);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        documento.close();
        PdfRetornoJson retorno = new PdfRetornoJson();
        retorno.setConteudoArquivoBase64(Base64.getEncoder().encodeToString(saida.toByteArray()));
        return retorno;
    }
}
