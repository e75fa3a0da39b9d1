/*
 * Plain mutable holder with no logic: eight fields, each with a getter that returns it and a
 * setter that overwrites it, all starting null.
 */
package es.calvivel.controlador.redesim.integracao.respostaconsultaprevia;

import es.model.sgpm.model.CnaeSubClasseModel;
import es.model.stm.model.StmZoneamentoModel;
import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import es.model.stm.types.TpCaracteristicaZoneamentoCnaeType;

/**
 * One requested CNAE as the zoning of the property treats it, while a consulta prévia is processed.
 */
public class RedeSimRespostaConsultaPreviaZoneamentoCnae {

    /**
     * Holds the reference the caller passes, not a copy, so later changes to that object are seen
     * here.
     */
    private CnaeSubClasseModel subClasse;
    private StmZoneamentoModel zoneamento;
    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristica;
    /**
     * Same type as tipoCaracteristica, so a current and an earlier value can be held side by side;
     * nothing here compares or links them.
     */
    private TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaAutorizadaAnteriormente;
    /**
     * Kept as text apart from subClasse, so the requested code is held even when no subClasse has
     * been set; the class does not check that the two agree.
     */
    private String codigoCnaeSolicitado;
    /**
     * Boxed Boolean: null, true and false are three distinct states, and unboxing a null value
     * throws NullPointerException.
     */
    private Boolean isExerceNoEndereco;
    /**
     * Enum value that stays null until set; a switch on a null enum throws NullPointerException.
     */
    private IsPermiteExercerAtivForaEndType isPermiteExercerAtivForaEnd;
    private String mensagemPadrao;

    public CnaeSubClasseModel getSubClasse() {
        return subClasse;
    }

    public void setSubClasse(CnaeSubClasseModel subClasse) {
        this.subClasse = subClasse;
    }

    public StmZoneamentoModel getZoneamento() {
        return zoneamento;
    }

    public void setZoneamento(StmZoneamentoModel zoneamento) {
        this.zoneamento = zoneamento;
    }

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristica() {
        return tipoCaracteristica;
    }

    public void setTipoCaracteristica(TpCaracteristicaZoneamentoCnaeType tipoCaracteristica) {
        this.tipoCaracteristica = tipoCaracteristica;
    }

    public TpCaracteristicaZoneamentoCnaeType getTipoCaracteristicaAutorizadaAnteriormente() {
        return tipoCaracteristicaAutorizadaAnteriormente;
    }

    public void setTipoCaracteristicaAutorizadaAnteriormente(TpCaracteristicaZoneamentoCnaeType tipoCaracteristicaAutorizadaAnteriormente) {
        this.tipoCaracteristicaAutorizadaAnteriormente = tipoCaracteristicaAutorizadaAnteriormente;
    }

    public String getCodigoCnaeSolicitado() {
        return codigoCnaeSolicitado;
    }

    public void setCodigoCnaeSolicitado(String codigoCnaeSolicitado) {
        this.codigoCnaeSolicitado = codigoCnaeSolicitado;
    }

    public Boolean getIsExerceNoEndereco() {
        return isExerceNoEndereco;
    }

    public void setIsExerceNoEndereco(Boolean isExerceNoEndereco) {
        this.isExerceNoEndereco = isExerceNoEndereco;
    }

    public IsPermiteExercerAtivForaEndType getIsPermiteExercerAtivForaEnd() {
        return isPermiteExercerAtivForaEnd;
    }

    public void setIsPermiteExercerAtivForaEnd(IsPermiteExercerAtivForaEndType isPermiteExercerAtivForaEnd) {
        this.isPermiteExercerAtivForaEnd = isPermiteExercerAtivForaEnd;
    }

    public String getMensagemPadrao() {
        return mensagemPadrao;
    }

    public void setMensagemPadrao(String mensagemPadrao) {
        this.mensagemPadrao = mensagemPadrao;
    }
}
