package es.calvivel.controlador.isencao.solicitacao.vo;

import es.model.isencao.model.SgiAnexoModel;

/** An attachment of an exemption request: an uploaded file (by its name) with its summary. */
public class AnexoVO extends es.calvivel.arquivo.AnexoVO {

    private Integer idAnexo;
    private String resumo;

    public AnexoVO() {
    }

    public AnexoVO(SgiAnexoModel anexo) {
        this.idAnexo = anexo.getIdAnexo();
        this.resumo = anexo.getResumo();
        setNome(anexo.getNome());
    }

    public Integer getIdAnexo() {
        return idAnexo;
    }

    public void setIdAnexo(Integer idAnexo) {
        this.idAnexo = idAnexo;
    }

    public String getResumo() {
        return resumo;
    }

    public void setResumo(String resumo) {
        this.resumo = resumo;
    }
}
