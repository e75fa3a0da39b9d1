// Stands in for the maker's library class es.stm.carne2via.ChamarCarne2ViaArquivoServico.
package es.stm.carne2via;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import es.brucutu.utils.TreatDate;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmCarneModel;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import json.stm.model.ae2via.ImprimeCarneAe2ViaRespostaJson;
import json.stm.model.carne2via.ImprimeCarne2ViaEnvioJson;

/** The maker's fee-booklet copy; here a plain PDF of the booklet's number, value and due date. */
public class ChamarCarne2ViaArquivoServico {

    public ImprimeCarneAe2ViaRespostaJson chamar(ImprimeCarne2ViaEnvioJson envio, Integer porta, boolean ehAmbienteSeguro) {
        StmCarneModel carne;
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros(StmCarneModel.class);
            consulta.concatenar(" SELECT c FROM StmCarneModel c WHERE c.nrCarne = :nrCarne ");
            consulta.adicionarParametro("nrCarne", envio.getNrCarne());
            carne = (StmCarneModel) conexao.buscarPrimeiroResultado(consulta);
        }
        if (carne == null) {
            throw new IllegalArgumentException("Carnê " + envio.getNrCarne() + " não encontrado.");
        }
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        Document documento = new Document();
        PdfWriter.getInstance(documento, saida);
        documento.open();
        documento.add(new Paragraph("Guia de pagamento - carnê nº " + carne.getNrCarne()));
        documento.add(new Paragraph("Protocolo RedeSim: " + carne.getNrProtocolo()));
        documento.add(new Paragraph("Valor: " + String.format("%.2f", carne.getVlCarne())));
        documento.add(new Paragraph("Vencimento: " + TreatDate.getDate(carne.getDtVencimento(), "dd/MM/yyyy")));
        documento.close();
        ImprimeCarneAe2ViaRespostaJson resposta = new ImprimeCarneAe2ViaRespostaJson();
        resposta.setConteudoArquivoBase64(Base64.getEncoder().encodeToString(saida.toByteArray()));
        return resposta;
    }
}
