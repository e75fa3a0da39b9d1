/*
 * Copies one requested CNAE's code, description and two flags from its model. Its risk classes are
 * not read from the model; they must be attached afterwards with setClassificacoesRisco.
 */
package es.calvivel.controlador.redesim.consultaprevia.vo;

import es.model.stm.model.StmConsultaPreviaCnaeModel;
import java.util.List;

/**
 * One requested CNAE and its risk classes.
 */
public class ConsultaPreviaCnaeVO {

    private String codigoCnae;
    private String descricaoCnae;
    /**
     * These are primitives, so their getters return true or false and never null.
     */
    private boolean exerceNoEndereco;
    private boolean principal;
    /**
     * Stays null until setClassificacoesRisco is called, because the constructor does not fill it.
     * The list is stored as given, without a copy.
     */
    private List<ConsultaPreviaCnaeClassificacaoRiscoVO> classificacoesRisco;

    public ConsultaPreviaCnaeVO(StmConsultaPreviaCnaeModel model) {
        this.codigoCnae = model.getCodigoCnae();
        // The description comes from the linked subclass. With no subclass it is null, while
        // codigoCnae is still set.
        this.descricaoCnae = model.getCnaeSubClasse() != null ? model.getCnaeSubClasse().getDescricao() : null;
        this.exerceNoEndereco = model.isExerceNoEndereco();
        this.principal = model.isPrincipal();
    }

    public String getCodigoCnae() {
        return codigoCnae;
    }

    public String getDescricaoCnae() {
        return descricaoCnae;
    }

    public boolean isExerceNoEndereco() {
        return exerceNoEndereco;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public List<ConsultaPreviaCnaeClassificacaoRiscoVO> getClassificacoesRisco() {
        return classificacoesRisco;
    }

    public void setClassificacoesRisco(List<ConsultaPreviaCnaeClassificacaoRiscoVO> classificacoesRisco) {
        this.classificacoesRisco = classificacoesRisco;
    }
}
