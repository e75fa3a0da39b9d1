// Stands in for the maker's library class es.model.sgpm.model.CnaeSubClasseModel.
package es.model.sgpm.model;

import es.model.stm.types.IsPermiteExercerAtivForaEndType;
import es.model.stm.types.IsPrestacaoServicoType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sgpm_cnae_subclasse")
public class CnaeSubClasseModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idSubClasse;

    private String codigo;

    private String descricao;

    private IsPermiteExercerAtivForaEndType isPermiteExercerAtivForaEnd;

    private IsPrestacaoServicoType isPrestacaoServico;

    public Integer getIdSubClasse() {
        return idSubClasse;
    }

    public void setIdSubClasse(Integer idSubClasse) {
        this.idSubClasse = idSubClasse;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public IsPermiteExercerAtivForaEndType getIsPermiteExercerAtivForaEnd() {
        return isPermiteExercerAtivForaEnd;
    }

    public void setIsPermiteExercerAtivForaEnd(IsPermiteExercerAtivForaEndType isPermiteExercerAtivForaEnd) {
        this.isPermiteExercerAtivForaEnd = isPermiteExercerAtivForaEnd;
    }

    public IsPrestacaoServicoType getIsPrestacaoServico() {
        return isPrestacaoServico;
    }

    public void setIsPrestacaoServico(IsPrestacaoServicoType isPrestacaoServico) {
        this.isPrestacaoServico = isPrestacaoServico;
    }
}
