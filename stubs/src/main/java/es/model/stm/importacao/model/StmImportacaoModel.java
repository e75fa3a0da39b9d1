// Stands in for the maker's library class es.model.stm.importacao.model.StmImportacaoModel.
package es.model.stm.importacao.model;

import es.model.stm.importacao.types.TpArquivoType;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stm_importacao")
public class StmImportacaoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idImportacao;

    private String nmArquivo;

    @Column(length = 100000)
    private String observacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dtProcessamento;

    private TpArquivoType tpArquivo;

    @Lob
    private byte[] arquivoImportacao;

    @Lob
    private byte[] relatorioImportacao;

    @Lob
    private byte[] relacaoImportacao;

    public Integer getIdImportacao() {
        return idImportacao;
    }

    public void setIdImportacao(Integer idImportacao) {
        this.idImportacao = idImportacao;
    }

    public String getNmArquivo() {
        return nmArquivo;
    }

    public void setNmArquivo(String nmArquivo) {
        this.nmArquivo = nmArquivo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDtProcessamento() {
        return dtProcessamento;
    }

    public void setDtProcessamento(Date dtProcessamento) {
        this.dtProcessamento = dtProcessamento;
    }

    public TpArquivoType getTpArquivo() {
        return tpArquivo;
    }

    public void setTpArquivo(TpArquivoType tpArquivo) {
        this.tpArquivo = tpArquivo;
    }

    public byte[] getArquivoImportacao() {
        return arquivoImportacao;
    }

    public void setArquivoImportacao(byte[] arquivoImportacao) {
        this.arquivoImportacao = arquivoImportacao;
    }

    public byte[] getRelatorioImportacao() {
        return relatorioImportacao;
    }

    public void setRelatorioImportacao(byte[] relatorioImportacao) {
        this.relatorioImportacao = relatorioImportacao;
    }

    public byte[] getRelacaoImportacao() {
        return relacaoImportacao;
    }

    public void setRelacaoImportacao(byte[] relacaoImportacao) {
        this.relacaoImportacao = relacaoImportacao;
    }
}
